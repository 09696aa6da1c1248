/*
 * Fetches a center's contact details. getContactDetailsCenter joins the tg-center base URL with
 * the contact-details endpoint string and waits on ContactDetailsApi for the result. It wraps that
 * result in Resource.Success, or returns Resource.Failure if any Exception is thrown.
 */
package app.repository

import android.content.Context
import app.api2.ContactDetailsApi
import app.common.result.Resource
import app.common.getBaseUrl
import app.preferences.CenterLocalPreferences
import app.preferences.CenterPreferences
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ContactDetailsCenter

class ContactDetailsCenterRepositoryImpl(
    private val context: Context,
    private val contactDetailsCenterApi: ContactDetailsApi,
    val selectedCenterPreferences: CenterPreferences,
    private val centerLocalPreferences: CenterLocalPreferences
) {
    suspend fun getContactDetailsCenter(): Resource<ContactDetailsCenter> {
        return try {
            // Unlike the language and password requests, no token or center id is attached here,
            // so the request is identified only by this URL.
            val urlEnviaCorreo =
                StringBuilder(context.getBaseUrl(R.string.url_base_tg_center)).append(
                    context.resources.getString(
                        R.string.endpoint_get_contact_details_center
                    )
                )
                    .toString()
            val contactDetailsCenter = contactDetailsCenterApi.getContactDetails(urlEnviaCorreo).await()
            Resource.Success(contactDetailsCenter)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
