package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData

/**
 * The items to reorder are the workout's details in their current order; the basic data carries
 * the workout's name and whether adapted weights are kept when it is saved.
 */
internal fun initReorderableWorkout(
    workout: WorkoutUiData,
    saveAdaptedWeight: Boolean,
): Pair<List<WorkoutItem>, BasicDataWorkout> {
    val basic = BasicDataWorkout(
        name = workout.name,
        description = workout.description,
        urlImage = workout.urlImage,
        isFavorite = workout.isFavorite,
        isAdaptationApplied = saveAdaptedWeight,
        label = workout.name,
    )
    return workout.details.toList() to basic
}
