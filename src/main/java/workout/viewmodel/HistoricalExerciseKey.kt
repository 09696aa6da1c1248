package workout.viewmodel

/**
 * One day of an exercise's history: the completion date in the gym's time zone
 * (dd/MM/yyyy HH:mm:ss), its month's full name and its year, for grouping the list by month.
 */
data class HistoricalExerciseKey(
    val date: String,
    val month: String,
    val year: Int,
)
