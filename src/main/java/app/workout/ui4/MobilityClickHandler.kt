/*
 * Click callback that reports the MOVILITY exercise bank filter to onClick.
 */
package app.workout.ui4

import app.support.ExerciseBankFilter

private class MobilityClickHandler(val onClick: (ExerciseBankFilter) -> Unit) : () -> Unit {
    override fun invoke() = onClick(ExerciseBankFilter.MOVILITY)
}
