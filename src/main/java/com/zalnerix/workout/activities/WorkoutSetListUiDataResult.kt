package com.zalnerix.workout.activities

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * What a finished series list hands back to the workout screen: the exercise, and the super serie
 * that holds it when it was one; both null when nothing is to be updated.
 */
data class WorkoutSetListUiDataResult(
    val exercise: WorkoutExerciseItem? = null,
    val superSerie: WorkoutSuperSerieItem? = null
)
