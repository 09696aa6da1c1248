/*
 * Retrofit calls on a caller-supplied URL: the GET parses a GetSheduleTask, and the PUT sends no
 * body and returns only the HTTP response.
 */
package app.api2

import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface ScheduleApi {

    @GET()
    fun getSchedule(
        @Url url: String,
    ): Deferred<GetSheduleTask>

    @PUT
    fun putSchedule(
        @Url url: String,
    ): Deferred<Response<Unit>>
}
