package induction.booking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the member confirms cancelling the induction assistant: the assistant is turned off on
 * the server, then the task list is loaded again.
 */
suspend fun AddExerciseCoroutine(viewModel: BraveVanListViewModel) {
    withContext(Dispatchers.IO) { viewModel.checkPropertyPermissionRepository.checkAssistantConfig(false) }
    viewModel.loadBraveVanList()
}
