/*
 * A country's name, country code and dial code, and a typed list of them.
 */
package com.zalnerix.common.entities.uimodel.login

data class CountryPhoneCode(
    val name: String,
    val countryCode: String,
    val codeDial: String
)

class CountryPhoneCodeList : ArrayList<CountryPhoneCode>()
