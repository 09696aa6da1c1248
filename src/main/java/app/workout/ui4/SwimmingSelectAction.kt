/*
 * A no-argument callback object that passes the SWIMMING exercise-bank filter to the given
 * selection handler.
 */
package app.workout.ui4

import app.support.ExerciseBankFilter

internal class SwimmingSelectAction(private val onFilterSelected: (ExerciseBankFilter) -> Unit) : () -> Unit {
    override fun invoke() {
        onFilterSelected(ExerciseBankFilter.SWIMMING)
    }
}
