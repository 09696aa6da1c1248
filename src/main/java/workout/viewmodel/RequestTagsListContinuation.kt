/*
 * Fetches the tag list from the workout repository on the IO dispatcher.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FilterByViewModel.requestTagsList() = withContext(Dispatchers.IO) {
    workoutRepository.getTagsList()
}
