/*
 * Switches the assistant config off on the IO dispatcher, then posts false to formSent.
 */
package app.induction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelAssistantCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.checkPropertyPermissionRepository.checkAssistantConfig(false)
        }
        // Runs only after the IO call has returned.
        viewModel.formSent.value = false
    }
}
