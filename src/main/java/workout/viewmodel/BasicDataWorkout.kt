package workout.viewmodel

/**
 * isFavorite and the reorder screen's flags are mutable, so they can be set in place.
 */
data class BasicDataWorkout(
    val name: String = "",
    val workoutId: String = "",
    val description: String? = null,
    val urlImage: String? = null,
    var isFavorite: Boolean = false,
    // Filled by the reorder screen from the loaded workout.
    var isWorkoutCompleted: Boolean = false,
    var currentDay: Int = 0,
    var isAdaptationApplied: Boolean = false,
    var label: String = "",
    var isCardio: Boolean = false,
    var isReorderable: Boolean = false,
)
