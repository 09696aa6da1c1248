package usecase

import android.content.Context
import com.google.gson.Gson
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData
import storage.PreferencesStorage

/**
 * Keeps the workout being done or created on this device, so that a session left open is restored
 * the next time the workout is opened.
 */
class WorkoutSaveableManager(context: Context) {
    val preferencesStorage = PreferencesStorage(context, PreferencesStorage.CURRENT_WORKOUT_KEY)

    fun saveWorkout(workoutJson: String) {
        preferencesStorage.sharedPreferences.edit().putString(preferencesStorage.key, workoutJson).apply()
    }

    fun saveWorkoutData(workout: WorkoutUiData) = saveWorkout(Gson().toJson(workout.toWorkoutData()))

    /** The saved workout with its items filled in, or null when none is saved. */
    fun getWorkoutAndFilled(): WorkoutUiData? {
        val json = preferencesStorage.sharedPreferences.getString(preferencesStorage.key, null) ?: return null
        return try {
            Gson().fromJson(json, WorkoutDataDto::class.java)?.toWorkoutUiData()
        } catch (e: Exception) {
            null
        }
    }

    fun clearWorkout() {
        preferencesStorage.sharedPreferences.edit().remove(preferencesStorage.key).apply()
    }
}
