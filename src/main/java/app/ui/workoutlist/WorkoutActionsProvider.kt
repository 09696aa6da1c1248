/*
 * Models workout-list elements as subclasses of an open class, each wrapping the item it stands
 * for, while EmptyItem holds nothing. The companion builds the action-to-enabled maps that
 * ShowActionMenu takes.
 */
package app.ui.workoutlist

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

open class WorkoutActionsProvider {
    object EmptyItem : WorkoutActionsProvider()
    class BlockItem(val block: WorkoutBlockItem) : WorkoutActionsProvider()
    class ExerciseItem(val exercise: WorkoutExerciseItem) : WorkoutActionsProvider()
    class SuperSerieRow(val superSerie: WorkoutSuperSerieItem) : WorkoutActionsProvider()
    class ExerciseInSuperSerieRow(
        val exercise: WorkoutExerciseItem,
        val superSerie: WorkoutSuperSerieItem
    ) : WorkoutActionsProvider()

    class SeriesItem(val serie: WorkoutSeries) : WorkoutActionsProvider()
    class SeriesSummaryItem(val serie: WorkoutSeries) : WorkoutActionsProvider()

    /**
     * Unlike the other subclasses, exercise is a plain constructor parameter here and in
     * ExerciseFooterItem, so it cannot be read after construction.
     */
    class ExerciseHeaderItem(exercise: WorkoutExerciseItem) : WorkoutActionsProvider()
    class ExerciseFooterItem(exercise: WorkoutExerciseItem) : WorkoutActionsProvider()

    companion object ActionSets {
        fun editActions(): Map<WorkoutAction, Boolean> {
            return mapOf(
                WorkoutAction.EDIT to true,
                WorkoutAction.ADD_EXERCISE to true,
                WorkoutAction.REORDER to true,
                WorkoutAction.VALIDATE to true,
                WorkoutAction.CANCEL to true,
                WorkoutAction.UNDO to true,
                WorkoutAction.DELETE to true
            )
        }

        /**
         * Only SHOW_DETAILS is always enabled; VALIDATE, CANCEL, REPLACE and DELETE all follow
         * isDeleteEnable, so false still lists all five but leaves just SHOW_DETAILS clickable.
         */
        fun detailActions(isDeleteEnable: Boolean): Map<WorkoutAction, Boolean> {
            return mapOf(
                WorkoutAction.SHOW_DETAILS to true,
                WorkoutAction.VALIDATE to isDeleteEnable,
                WorkoutAction.CANCEL to isDeleteEnable,
                WorkoutAction.REPLACE to isDeleteEnable,
                WorkoutAction.DELETE to isDeleteEnable
            )
        }

        /**
         * Entries are inserted in a fixed order and all enabled: ADD_EXERCISE and CREATE_BLOCK
         * always, CREATE_SUPER_SERIES and the three multiple actions when isCupleExercices,
         * REORDER when allowExerciseGroups, ADD_TO_MY_WORKOUTS last when isWarmUp. For example
         * (false, true, false) gives ADD_EXERCISE, CREATE_BLOCK, CREATE_SUPER_SERIES,
         * VALIDATE_MULTIPLE, CANCEL_MULTIPLE, DELETE_MULTIPLE.
         */
        fun createActions(
            isWarmUp: Boolean,
            isCupleExercices: Boolean,
            allowExerciseGroups: Boolean
        ): LinkedHashMap<WorkoutAction, Boolean> {
            return linkedMapOf<WorkoutAction, Boolean>().apply {
                put(WorkoutAction.ADD_EXERCISE, true)
                put(WorkoutAction.CREATE_BLOCK, true)
                if (isCupleExercices) {
                    put(WorkoutAction.CREATE_SUPER_SERIES, true)
                }
                if (allowExerciseGroups) put(WorkoutAction.REORDER, true)
                if (isCupleExercices) {
                    put(WorkoutAction.VALIDATE_MULTIPLE, true)
                    put(WorkoutAction.CANCEL_MULTIPLE, true)
                    put(WorkoutAction.DELETE_MULTIPLE, true)
                }
                if (isWarmUp) {
                    put(WorkoutAction.ADD_TO_MY_WORKOUTS, true)
                }
            }
        }
    }
}
