/*
 * A function object that recomposes EmptySearchResults, using the flags it captured when it was
 * built.
 */
package app.workout.ui4

import androidx.compose.runtime.Composer

/** Vuelve a componer EmptySearchResults. */
class ContentCallLambda(
    private val changed: Int
) : kotlin.jvm.internal.Lambda(2), kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, recomposeChanged: Int) {
        // This sets the lowest bit of the captured flags, so a captured 4 is passed on as 5 and a
        // captured 5 stays 5.
        EmptySearchResults(composer, changed or 1)
    }

}
