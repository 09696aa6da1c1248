package usecase

import android.content.Context
import storage.PreferencesStorage

/**
 * Holds the workouts of booked classes that the member has started, as one JSON list under its own key.
 */
class BookingWorkoutSaveableManager(context: Context) {
    val preferencesStorage = PreferencesStorage(context, PreferencesStorage.BOOKING_WORKOUTS_KEY)
}
