/*
 * Fetches one page of the user's past training sessions from the workout service and wraps the
 * outcome in a Resource. The URL is the workout base URL plus an endpoint filled with the stored
 * user id and the paging values.
 */
package repository.training

import android.content.Context
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import app.common.getBaseUrl
import app.common.result.Resource
import training.HistoricalSessionsApi

class HistoricalSessionsRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val historicalSessionsApi: HistoricalSessionsApi
) {

    /**
     * page and itemsCount are passed after the user id as format arguments, and any exception from
     * building the URL or the call becomes a Failure.
     */
    suspend fun getHistoricalSessions(page: Int, itemsCount: Int): Resource<HistoricalSessionsList> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout) +
                    context.getString(
                        R.string.endpoint_historical_sessions,
                        loginRepository.getStoredIdUser(),
                        page,
                        itemsCount
                    )
            val historical = historicalSessionsApi.getHistoricalSessions(baseUrl).await()
            Resource.Success(historical)
        } catch (e: Exception) {
            Resource.Failure(
                error = e
            )
        }
    }

}
