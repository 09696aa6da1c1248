package com.zalnerix.workout.activities

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.launch
import workout.viewmodel.UpdateBookingExerciseCoroutine
import workout.viewmodel.UpdateExerciseToSerieSerieCoroutine

/**
 * The exercise detail's result on the booking screen: an exercise edited there replaces its copy
 * inside the super series it was opened from, or in the workout itself. The pending exercise and
 * super series are cleared for every result, cancelled ones included.
 */
class BookingExerciseDetailResult(
    private val activity: BookingWorkoutActivity,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selected = result.data?.getParcelableExtra<WorkoutExerciseItem>("EXERCISE_SELECTED_KEY")
            if (selected != null) {
                val viewModel = activity.viewModel
                val superSerie = activity.superSerie
                viewModel.viewModelScope.launch {
                    if (superSerie != null) UpdateExerciseToSerieSerieCoroutine(viewModel, superSerie, selected)()
                    else UpdateBookingExerciseCoroutine(viewModel, selected).update()
                }
            }
        }
        activity.exercise = null
        activity.superSerie = null
    }
}
