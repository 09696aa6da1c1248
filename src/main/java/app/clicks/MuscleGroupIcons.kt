package app.clicks

/**
 * Muscle-group highlight drawn over the whole-body image, by the exercise's idGroupMuscle. This
 * build's resources hold no per-group images, so every group falls back to the whole-body image
 * (the callers' default).
 */
object MuscleGroupIcons {
    val iconsByGroup: Map<Int, Int> = emptyMap()
}
