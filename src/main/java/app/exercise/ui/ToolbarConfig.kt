/*
 * Holds the inputs of showExerciseToolbar: the title, the background color and the two click
 * callbacks. It has hand-written equals, hashCode and toString covering all of them.
 */
package app.exercise.ui

import androidx.compose.ui.graphics.Color

class ToolbarConfig(
    val title: String?,
    val onClickBack: ()-> Unit = {}, //TODO cuando el valor no venga, ponr objeto -> object{}
    val onClickNavToHistorical: () -> Unit,
    val colorComponent: Color?
) {
    // isBack and isClose are fixed values, not constructor parameters, so every instance has
    // isBack true and isClose false.
    val isBack: Boolean = true
    val isClose: Boolean = false

    // Lambdas compare by reference, so two configs built with new lambdas on each call are unequal
    // even when their title and color match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolbarConfig) return false
        if (title != other.title) return false
        if (isBack != other.isBack) return false
        if (onClickBack != other.onClickBack) return false
        if (isClose != other.isClose) return false
        if (onClickNavToHistorical != other.onClickNavToHistorical) return false
        if (colorComponent != other.colorComponent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (if (isBack) 1 else 0)
        result = 31 * result + onClickBack.hashCode()
        result = 31 * result + (if (isClose) 1 else 0)
        result = 31 * result + onClickNavToHistorical.hashCode()
        // The color's packed value is hashed. A null color adds 0, the same way a null title
        // starts the hash at 0.
        result = 31 * result + (colorComponent?.value?.hashCode() ?: 0)
        return result
    }

    // The printed name and the titleText label differ from the class and property names, so logs
    // show those strings.
    override fun toString(): String {
        return "ToolbarExerciseConfig(" +
                "titleText=${this.title}, " +
                "isBack=${this.isBack}, " +
                "onClickBack=${this.onClickBack}, " +
                "isClose=${this.isClose}, " +
                "onClickNavToHistorical=${this.onClickNavToHistorical}, " +
                "colorComponent=${this.colorComponent})"

    }
}
