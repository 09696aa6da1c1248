package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * One entry of the workout preferences file: the workout session being edited, kept as JSON under [key].
 */
class PreferencesStorage(context: Context, val key: String = CURRENT_WORKOUT_KEY) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    companion object {
        const val FILE_NAME = "workout_preferences"
        const val CURRENT_WORKOUT_KEY = "current_workout"
        const val BOOKING_WORKOUTS_KEY = "booking_workouts"
    }
}
