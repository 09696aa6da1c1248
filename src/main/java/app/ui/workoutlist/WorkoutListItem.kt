/*
 * Sealed set of workout list row kinds: an index, a group of workout items, a superserie, or an
 * exercise paired with its superserie, so a when over them can be exhaustive.
 */
package app.ui.workoutlist

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

sealed class WorkoutListItem {
    class IndexItem(val index: Int) : WorkoutListItem()
    class BlockItems(val list: List<WorkoutItem>) : WorkoutListItem()
    class SuperSerieItem(val superSerie: WorkoutSuperSerieItem) : WorkoutListItem()
    class ExerciseInSuperSerieItem(
        val exercise: WorkoutExerciseItem,
        val superSerie: WorkoutSuperSerieItem,
    ) : WorkoutListItem()
}
