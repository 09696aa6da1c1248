package app.login

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepositoryImpl as LogoutRepository
import app.signup.SignUpRepository
import app.support.SingleLiveEvent

class SignUpTermsConditionsViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    logoutRepositoryImpl: LogoutRepository,
    val signUpRepository: SignUpRepository
) : ViewModel() {

    /**
     * Exposed as a public property so SignUpDataLoader can log out through this view model.
     */
    val logoutRepository = logoutRepositoryImpl

    val signUpResult = SingleLiveEvent<Boolean>()

}
