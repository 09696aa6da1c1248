package com.zalnerix.workout.activities

/**
 * Intent extra keys that the workout activities exchange in their results.
 */
object AppConstants {
    object WorkoutStartingKeys {
        const val KEY_FOR_INTENT_VALUE = "KEY_FOR_INTENT_VALUE"
        const val IS_EXERCISE_KEY = "IS_EXERCISE_KEY"
        // The save-session screen's WorkoutSavedResultAction puts its flag under "WORKOUT_SAVED".
        const val IS_DATA_UPDATED_KEY = "WORKOUT_SAVED"
    }
}
