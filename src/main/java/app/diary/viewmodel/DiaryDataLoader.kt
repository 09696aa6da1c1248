/*
 * Loads scheduled diary activities on the IO dispatcher and posts the data to diaryActivities. A
 * Failure posts null, and any other result leaves the value unchanged.
 */
package app.diary.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DiaryDataLoader(private val viewModel: YourDiaryViewModel) {

    suspend fun load() {
        val diaryResource = withContext(Dispatchers.IO) {
            viewModel.getSheduleTaskRepository.getSheduleTask()
        }
        if (diaryResource is Resource.Success) {
            viewModel.diaryActivities.value = diaryResource.data
        } else if (diaryResource is Resource.Failure) {
            viewModel.diaryActivities.value = null
        }
    }
}
