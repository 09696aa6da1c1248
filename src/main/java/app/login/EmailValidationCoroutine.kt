/*
 * Asks the sign-up repository, on the IO dispatcher, whether the email pair can be used, then
 * writes one EmailErrorType to signUpState back on the caller's context. Success gives
 * EMAIL_VALIDATE. A failure gives EMAIL_IN_USED only for ErrorData with code 5303, and
 * SERVER_ERROR otherwise.
 */
package app.login

import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### validateEmail
 * Método que se encarga de comunicarse con el servidor para confirmar si el correo ya esta usado
 */
internal suspend fun validateEmail(
    viewModel: SignUpViewModel,
    email: String,
    confirmEmail: String
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.signUpRepository.existsEmail(
            email,
            confirmEmail
        )
    }
    // If the result is neither Success nor Failure, signUpState is left as it was.
    if (result is Resource.Success) {
        viewModel.signUpState.value = EmailErrorType.EMAIL_VALIDATE
    } else if (result is Resource.Failure) {
        // A failure whose data is not ErrorData, including null data, falls to the else branch and
        // shows SERVER_ERROR.
        when (result.data) {
            is ErrorData -> {
                if (result.data.code == 5303) {
                    viewModel.signUpState.value = EmailErrorType.EMAIL_IN_USED
                } else {
                    viewModel.signUpState.value = EmailErrorType.SERVER_ERROR
                }
            }
            else -> {
                viewModel.signUpState.value = EmailErrorType.SERVER_ERROR
            }
        }
    }
}
