/*
 * Holds sign-up screen state with no logic of its own: centers to register as retained live data,
 * and error types and country phone codes as single events.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.signup.SignUpRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

class SignUpViewModel(
    val signUpRepository: SignUpRepository,
) : ViewModel() {

    /**
     * MutableLiveData keeps its latest value and delivers it to observers that subscribe later.
     */
    val centersToRegister = MutableLiveData<CentersToRegister>()

    val signUpState: SingleLiveEvent<EmailErrorType> = SingleLiveEvent()

    val countryPhoneCodes = SingleLiveEvent<CountryPhoneCode>()

}
