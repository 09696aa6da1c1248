/*
 * Renders FilterByScreen with the activity's view model, wiring back to the cancel action and
 * filter selection to the apply action, both bound to the same activity.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable

import workout.viewmodel.FilterByViewModel

import app.workout.ui4.FilterByScreen

internal class FilterByWorkoutsContent(private val filterByWorkoutsActivity: FilterByWorkoutsActivity) {

    @Composable
    operator fun invoke() {
        FilterByScreen(
            filterByViewModel = filterByWorkoutsActivity.viewModel,
            onClickBack = FilterByWorkoutsCancelAction(filterByWorkoutsActivity),
            onClickFilterBy = FilterByWorkoutsApplyAction(filterByWorkoutsActivity)
        )
    }
}
