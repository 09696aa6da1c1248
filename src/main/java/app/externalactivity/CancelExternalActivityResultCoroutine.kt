/*
 * Chooses the repository cancel call from the activity type id: the web-activity id cancels a
 * service, and any other id cancels a task service, with the same two ids.
 */
package app.externalactivity

import app.common.result.Resource
import com.zalnerix.common.entities.api.home.DiaryActivityActions

suspend fun cancelExternalActivityResultCoroutine(
    streamInt: Int,
    viewModel: ExternalActivityViewModel,
    taskId: Int,
    userId: Int,
): Resource<Unit?> {
    return when (streamInt) {
        DiaryActivityActions.ACTIVITY_TO_WEB.id -> {
            viewModel.taskServiceRepository.cancelService(taskId, userId)
        }
        else -> {
            // Every other type id falls here, unknown ones included.
            viewModel.taskServiceRepository.cancelTaskService(taskId, userId)
        }
    }
}
