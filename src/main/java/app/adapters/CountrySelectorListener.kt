/*
 * Callback that receives the country and dial code a user picks.
 */
package app.adapters

import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

interface CountrySelectorListener {
    fun onCountrySelected(countryPhoneCode: CountryPhoneCode)
}
