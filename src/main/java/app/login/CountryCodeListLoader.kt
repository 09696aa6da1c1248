/*
 * Reads a JSON country phone code list from a stream on the IO dispatcher and parses it with Gson.
 */
package app.login

import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryCodeListLoader(
    private val viewModel: SelectorCountryPhoneCodeViewModel,
    private val stream: InputStream
) {

    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            val buffer = stream.readBytes()
            // The stream is closed here, so a second load on the same loader would read a closed
            // stream.
            stream.close()

            val json = String(buffer, Charsets.UTF_8)

            Gson().fromJson(json, CountryPhoneCodeList::class.java)
        }
        // Both assignments run after withContext returns, back on the caller's context.
        viewModel.countryCodeList = result
        viewModel.countryCodes.value = result
    }


}
