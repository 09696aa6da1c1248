/*
 * Combines the view model's basic workout data with a copy of its workout items into a
 * WorkoutUiData. It converts that with toWorkoutData and saves it through the repository under
 * workoutId. invoke returns whatever setUpdateWorkout returns.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData

class SeeWorkoutUpdate(private val viewModel: SeeWorkoutViewModel) {

    suspend operator fun invoke() =
        with(viewModel) {
            val title = basicDataWorkout.name
            val isFavorite = basicDataWorkout.isFavorite
            val description = basicDataWorkout.description
            val image = basicDataWorkout.urlImage

            // The saved details use a new list, so later changes to workoutItems do not alter it.
            val listaWorkOup = ArrayList<WorkoutItem>()
            listaWorkOup.addAll(workoutItems)
            val dataWorkout = WorkoutUiData(
                name = title,
                description = description,
                urlImage = image,
                isFavorite = isFavorite,
                details = listaWorkOup
            ).toWorkoutData()
            workoutRepository.setUpdateWorkout(workoutId, dataWorkout)
        }

}
