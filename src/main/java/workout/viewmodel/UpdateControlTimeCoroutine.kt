/*
 * Converts a time value to total seconds and stores it as the rest time of the current exercise
 * object, changing it in place, then publishes a new UI state.
 */
package workout.viewmodel

import time.TimeValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailExerciseEditableViewModel.updateControlTimeCoroutine(timeValue: TimeValue) {
        exercise = withContext(Dispatchers.IO) {
            val item = exercise
            val h = timeValue.hours
            val m = timeValue.minutes
            val s = timeValue.seconds
            // For 0 h 1 m 30 s, this stores 90.
            item.restTime = (h * 3600) + (m * 60) + s
            item
        }
        uiState.value = DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState(exercise = exercise)
    }
