package com.zalnerix.workout.activities

/** Extras of the note pad's result: the note typed and the exercise it belongs to. */
object NotePad {
    const val NOTES_KEY = "NOTES_KEY"
    const val EXERCISE_KEY = "EXERCISE_KEY"
}
