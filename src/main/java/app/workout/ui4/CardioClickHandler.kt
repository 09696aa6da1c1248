/*
 * Click callback that reports the CARDIO exercise bank filter to onClick.
 */
package app.workout.ui4

import app.support.ExerciseBankFilter

private class CardioClickHandler(val onClick: (ExerciseBankFilter) -> Unit) : () -> Unit {
    override fun invoke() = onClick(ExerciseBankFilter.CARDIO)
}
