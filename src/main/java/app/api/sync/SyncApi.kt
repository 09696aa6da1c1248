/*
 * Declares Retrofit calls for device sync. Each call takes its full address through @Url. The two
 * POST calls return the raw Response, so callers can check the status themselves.
 */
package app.api.sync

import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.RegisterDeviceId
import com.zalnerix.common.entities.api.SyncDayDataFit
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface SyncApi {


    @GET
    fun getLastSyncDate(
        @Url url: String
    ): Deferred<LastSyncDate>


    @POST
    fun syncDayData(
        @Url url: String,
        @Body data: ArrayList<SyncDayDataFit>,
    ): Deferred<Response<Unit>>

    @POST
    fun registerDevice(
        @Url url: String,
        @Body data: RegisterDeviceId
    ): Deferred<Response<Unit>>
}
