/*
 * Fetches the task service for the id from the repository.
 */
package app.externalactivity

suspend fun loadExternalActivityResultCoroutine(viewModel: ExternalActivityViewModel, taskId: Int) =
    viewModel.taskServiceRepository.getTaskService(taskId)
