package workout.viewmodel

/**
 * Only isFavorite is mutable, so it can be toggled in place.
 */
data class BasicDataWorkout(
    val name: String = "",
    val workoutId: String = "",
    val description: String? = null,
    val urlImage: String? = null,
    var isFavorite: Boolean = false,
)
