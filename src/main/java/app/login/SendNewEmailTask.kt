/*
 * Requests a new verification email on the IO dispatcher, then posts true to newEmailSent only for
 * Resource.Success and false for any other result.
 */
package app.login

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendNewEmailTask(private val viewModel: VerifyViewModel) {

    suspend fun run() {
        val resultVerify = withContext(Dispatchers.IO) {
            viewModel.signUpRepository.sendNewVerifyEmail()
        }
        viewModel.newEmailSent.postValue(resultVerify is Resource.Success)
    }
}
