/*
 * Asks the repository to replace one exercise of a routine with the first selected exercise, sport
 * or activity held by the view model, then reports success or failure on the view model's
 * replaceSuccess.
 */
package trainingsession.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.training.Exercise

class ReplaceElementLoader(private val viewModel: AddOrReplaceExerciseViewModel,
                           private val exercise: Exercise) {
    suspend fun load() {
        with(viewModel) {
            // Filter types 5, 6 and 7 take the selected exercise, sub-filter 13 the selected
            // sport, and anything else the selected activity. first() throws if the chosen
            // selection is empty.
            val typeWodIdToUse = when {
                elementsToAddOrReplace.filterExerciseControl.filterType == 5 ||
                    elementsToAddOrReplace.filterExerciseControl.filterType == 7 ||
                    elementsToAddOrReplace.filterExerciseControl.filterType == 6 ->
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.first() .id
                elementsToAddOrReplace.filterExerciseControl.subFilterId == 13 ->
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.first() .id
                else -> elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.first() .id
            }

            // The workout header, day and week are taken from the exercise being replaced.
            with(addOrReplaceExerciseRepository.replaceElement(
                exercise,
                typeWodIdToUse,
                exercise.idWorkoutHeader,
                exercise.numberDay,
                exercise.numberWeek
            )) {
                replaceSuccess.value = this is Resource.Success
            }
        }
    }
}
