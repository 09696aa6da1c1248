/*
 * Validates an e-mail address and asks the repository to send a password-reset message. Progress,
 * validation errors and the outcome come back through one-shot events. sendingEmail turns true
 * before the request is launched in viewModelScope. The request runs on the IO dispatcher, and
 * emailResult later pairs the trimmed address with whether it succeeded.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.ResetPasswordRepository
import app.support.SingleLiveEvent
import com.proyecto.zapopanalcubo.R
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetPasswordViewModel(
    private val context: Context,
    private val resetPasswordRepository: ResetPasswordRepository
) : ViewModel() {

    val sendingEmail = SingleLiveEvent<Boolean>()
    val errorMessageRes = SingleLiveEvent<Int>()
    val emailResult = SingleLiveEvent<Pair<String, Boolean>>()

    fun sendEmailToResetPassword(email: String) {
        // The address is accepted when any part of it looks like an e-mail address
        val emailPattern =
            Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}")
        val trimmedEmail = email.trim()
        val matcher = emailPattern.matcher(trimmedEmail)
        var emailText: String? = null
        if (matcher.find()) {
            emailText = matcher.group()
        }
        // A found match always has at least the five characters the pattern requires, so in
        // practice this only checks that find succeeded.
        val correctEmail = (emailText != null && emailText.isNotEmpty())
        if (correctEmail) {
            errorMessageRes.value = null
            sendingEmail.value = true
            viewModelScope.launch {
                val result = withContext(Dispatchers.IO) {
                    resetPasswordRepository.resetPassword(trimmedEmail, context.getString(R.string.idTgCustom))
                }
                if (result is Resource.Success) {
                    emailResult.value = Pair(trimmedEmail, true)
                } else if (result is Resource.Failure) {
                    emailResult.value = Pair(trimmedEmail, false)
                }
            }
        } else {
            errorMessageRes.value = R.string.error_email
        }
    }

}
