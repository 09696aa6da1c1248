/*
 * Key made of date, month and year; equal fields give equal keys.
 */
package workout.viewmodel

data class KeyHistoricalExercise(
    val date: String,
    val month: String,
    val year: Int
)
