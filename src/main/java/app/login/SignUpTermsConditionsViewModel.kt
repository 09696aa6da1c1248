/*
 * Starts SignUpDataLoader in viewModelScope, so the request is cancelled when the view model is
 * cleared. It also exposes the repositories that the loader reads through this view model, and
 * signUpResult receives the loader's outcome.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepositoryImpl as LogoutRepository
import app.signup.SignUpRepository
import app.support.SingleLiveEvent
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.launch

class SignUpTermsConditionsViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    logoutRepositoryImpl: LogoutRepository,
    val signUpRepository: SignUpRepository
) : ViewModel() {

    /**
     * This is a public property so that SignUpDataLoader can call logout on it.
     */
    val logoutRepository = logoutRepositoryImpl

    val signUpResult = SingleLiveEvent<Boolean>()


    /** Signs the new member up at [center]; [signUpResult] tells whether it worked. */
    fun postSignUpRequest(registerData: RegisterData, center: CenterRegisterInfo) {
        viewModelScope.launch { SignUpDataLoader(this@SignUpTermsConditionsViewModel, center, registerData).load() }
    }
}
