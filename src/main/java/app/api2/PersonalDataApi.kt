/*
 * Retrofit GET that returns PersonalData parsed from a caller-supplied URL as a Deferred.
 */
package app.api2

import com.zalnerix.common.entities.api.PersonalData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface PersonalDataApi {

    @GET
    fun getPersonalData(
        @Url url: String
    ): Deferred<PersonalData>
}
