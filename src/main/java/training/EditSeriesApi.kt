/*
 * Retrofit service for a routine exercise's series. Each method takes the whole request address
 * through @Url, so the caller builds the path. Each returns a Deferred to await in a coroutine,
 * which Retrofit only provides with a call adapter for Deferred.
 */
package training

import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.training.series.UpdateObservationsSerie
import com.zalnerix.common.entities.api.training.series.UpdateTypeExecution
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The series of one exercise of a routine: add (POST) and update (PUT) answer with the exercise's
 * series after the change.
 */
interface EditSeriesApi {

    @POST
    fun addEditSeries(@Url url: String, @Body series: EditSerieList): Deferred<EditSerieList>

    @PUT
    fun updateEditSeries(@Url url: String, @Body series: EditSerieList): Deferred<EditSerieList>

    /**
     * Deletion goes as a POST carrying the series to remove. A Response<Unit> result completes on
     * any status, so callers must check the status themselves.
     */
    @POST
    fun deleteEditSeries(@Url url: String, @Body series: EditSerieList): Deferred<Response<Unit>>

    @GET
    fun getEditSeriesExtended(@Url url: String): Deferred<EditSerieData>

    @PUT
    fun changeTypeExecution(@Url url: String, @Body type: UpdateTypeExecution): Deferred<Response<Unit>>

    @PUT
    fun updateObservations(@Url url: String, @Body observation: UpdateObservationsSerie): Deferred<Response<Unit>>
}
