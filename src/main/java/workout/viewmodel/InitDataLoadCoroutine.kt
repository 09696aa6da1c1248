/*
 * Reads the saved workout JSON from shared preferences under the storage key, parses it with Gson
 * and converts it to UI data.
 */
package workout.viewmodel

import com.google.gson.Gson
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData

internal fun CreateNewWorkoutViewModel.loadSavedWorkout(): WorkoutUiData? {
    // Null when nothing is stored under the key; otherwise the JSON becomes a WorkoutDataDto, then
    // WorkoutUiData.
    return workoutSaveableManager.preferencesStorage.sharedPreferences.getString(
        workoutSaveableManager.preferencesStorage.key, null
    )?.let {
        val workoutDto = Gson().fromJson(it, WorkoutDataDto::class.java)
        workoutDto.toWorkoutUiData()
    }
}
