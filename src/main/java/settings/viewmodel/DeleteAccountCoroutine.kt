/*
 * Deletes the account through the view model's repository on the IO dispatcher. It sets
 * deleteAccountResult to true on Resource.Success and false on Resource.Failure.
 */
package settings.viewmodel

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAccountCoroutine(private val viewModel: DeleteAccountViewModel) {

    suspend fun execute() {
        val result = withContext(Dispatchers.IO) { DeleteAccountCall(viewModel).invoke() }
        when (result) {
            is Resource.Success -> {
                viewModel.deleteAccountResult.value = true
            }
            is Resource.Failure -> {
                viewModel.deleteAccountResult.value = false
            }
        }
    }

    class DeleteAccountCall(private val viewModel: DeleteAccountViewModel) {
        /**
         * Unlike the download call, nothing here catches exceptions, so one thrown by the
         * repository propagates out of execute.
         */
        suspend operator fun invoke(): Resource<Unit> =
                viewModel.deleteAccountRepository.deleteAccount()
    }
}
