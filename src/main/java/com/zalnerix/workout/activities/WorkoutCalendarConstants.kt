package com.zalnerix.workout.activities

object WorkoutCalendarConstants {
    /** Extra holding the exercise chosen to take another's place. */
    const val EXERCISE_SWAPPED = "EXERCISE_SWAPPED"
}
