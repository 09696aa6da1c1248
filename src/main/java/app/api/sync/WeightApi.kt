/*
 * Declares two Retrofit POST calls, one for weight measurements and one for a manually entered
 * weight; both take the full address through @Url and return a Deferred raw Response with no body.
 */
package app.api.sync

import com.zalnerix.common.entities.api.health.ManualRegisterWeightData
import com.zalnerix.common.entities.api.health.SendWeightMeasurementsData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface WeightApi {
    @POST
    fun sendWeightMeasurements(
        @Url url: String,
        @Body data: SendWeightMeasurementsData
    ): Deferred<Response<Unit>>

    @POST
    fun registerManualWeight(
        @Url url: String,
        @Body data: ManualRegisterWeightData
    ): Deferred<Response<Unit>>
}
