/*
 * Holds the country phone codes for the selector. countryCodes emits the loaded list to observers,
 * while countryCodeList keeps it for later reads.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList

class SelectorCountryPhoneCodeViewModel : ViewModel() {

    private val _countryCodes = SingleLiveEvent<CountryPhoneCodeList>()
    val countryCodes: SingleLiveEvent<CountryPhoneCodeList>
        get() = _countryCodes

    var countryCodeList: CountryPhoneCodeList = CountryPhoneCodeList()

}
