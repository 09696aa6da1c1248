/*
 * Holds a workout header's title, subtitle and optional goal text and image URLs.
 */
package app.workout.header

data class HeaderWorkout(
    val title: String,
    val subtitle: String,
    val goal: String?,
    val urlImageGoal: String?,
    val urlImageGoalBackground: String?
) {
    /**
     * Builds a header without a goal text, setting goal to null.
     */
    constructor(
        title: String,
        subtitle: String,
        urlImageGoal: String?,
        urlImageGoalBackground: String?
    ) : this(title, subtitle, null, urlImageGoal, urlImageGoalBackground)
}
