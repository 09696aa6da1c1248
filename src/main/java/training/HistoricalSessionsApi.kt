package training

import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** One page of the member's finished training sessions. */
interface HistoricalSessionsApi {

    @GET
    fun getHistoricalSessions(@Url url: String): Deferred<HistoricalSessionsList>
}
