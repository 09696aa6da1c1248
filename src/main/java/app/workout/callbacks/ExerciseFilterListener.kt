package app.workout.callbacks

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport

/**
 * Callbacks from the exercise filter; onRangeChanged reports the chosen weight bounds together
 * with the equipment value.
 */
interface ExerciseFilterListener {
    fun onRefresh()
    fun onObjectiveSelected(objectiveFilterItem: ExercisesObjectiveFilterItem)
    fun onActivitySelected(activity: Activity)
    fun onSportSelected(sport: Sport)
    fun onFilterReset()
    fun onRangeChanged(minWeight: Int, maxWeight: Int, equipment: String)
    // A row's switch changed the shared selection: the screen refreshes what depends on it (its add button).
    fun onSelectionChanged() = onRefresh()
}
