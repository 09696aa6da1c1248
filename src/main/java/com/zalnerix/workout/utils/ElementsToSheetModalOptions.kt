/*
 * Five data classes, one per kind of workout element whose options the bottom sheet can show.
 * Nested elements also carry what holds them: the super serie, and for a serie, the exercise too.
 * One sealed value therefore carries every object an action handler needs, and a when over the
 * type can cover all five cases without an else.
 */
package com.zalnerix.workout.utils

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * The element whose options the workout screens' bottom sheet shows; the sheet's action handlers
 * read the target back from it.
 */
sealed class ElementsToSheetModalOptions {
    data class BlockOptionsMenu(val block: WorkoutBlockItem) : ElementsToSheetModalOptions()
    data class ExerciseOptionsMenu(val exercise: WorkoutExerciseItem) : ElementsToSheetModalOptions()
    data class SuperSerieOptionsMenu(val superSerie: WorkoutSuperSerieItem) : ElementsToSheetModalOptions()
    /**
     * Holds the super serie as well as the exercise, so both the element and its container are at
     * hand.
     */
    data class ExerciseInSuperSerieOptionMenu(
        val superSerie: WorkoutSuperSerieItem,
        val exercise: WorkoutExerciseItem
    ) : ElementsToSheetModalOptions()
    /**
     * The deepest level: one serie of an exercise inside a super set, with the exercise and the
     * super serie around it.
     */
    data class SerieExerciseInSuperSetOptionsMenu(
        val superSerie: WorkoutSuperSerieItem,
        val exercise: WorkoutExerciseItem,
        val serie: WorkoutSeries
    ) : ElementsToSheetModalOptions()
}
