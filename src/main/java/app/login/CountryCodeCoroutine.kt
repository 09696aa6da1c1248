package app.login

import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### getCountryCode
 * Método encargado de obtener el indicativo telefónico del país
 * @param isoCountry código del país con el que se busca el indicativo
 */
internal suspend fun getCountryCode(
    viewModel: SignUpViewModel,
    inputStream: InputStream,
    isoCountry: String
) {
    val countryPhoneCodeList = withContext(Dispatchers.IO) {
        // The stream is read fully and closed here, so the caller cannot reuse it.
        val json = inputStream.readBytes().let { String(it) }
        inputStream.close()
        Gson().fromJson(json, CountryPhoneCodeList::class.java)
    }
    // The ISO code is compared ignoring case, so "mx" matches "MX". With no match the value
    // becomes null.
    viewModel.countryPhoneCodes.value = countryPhoneCodeList
        .firstOrNull { it.countryCode.uppercase() == isoCountry.uppercase() }
}
