/*
 * Pairs an all-exercises flag with an optional rating, which may be null.
 */
package com.zalnerix.common.entities.uimodel.workout

data class WorkoutValidateConfig(
    val allExercises: Boolean,
    val rating: Int?
)
