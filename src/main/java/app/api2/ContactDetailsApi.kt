/*
 * Retrofit GET that loads ContactDetailsCenter from a full URL supplied by the caller.
 */
package app.api2

import com.zalnerix.common.entities.api.ContactDetailsCenter
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface ContactDetailsApi {

    @GET
    fun getContactDetails(
        @Url url: String,
    ): Deferred<ContactDetailsCenter>
}
