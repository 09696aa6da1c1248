package polls

import android.content.Context
import app.common.result.Resource
import app.common.getBaseUrl
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollData

import app.preferences.SettingsPreferences as PreferencesStore

/**
 * Wraps the poll endpoints of the notifications service; every call returns a Resource instead of
 * throwing, so callers branch on Success or Failure.
 */
class PollsRepository(
    private val context: Context,
    private val pollsApi: PollsApi,
    private val settingsPreferences: PreferencesStore
) {

    /**
     * Looks up the poll currently active for this user.
     */
    suspend fun searchPollActive(): Resource<PollData> {
        return try {
            // The URL is rebuilt on every call from the notifications base URL plus a path from
            // string resources.
            val endpoint = "${getBaseUrl(context, R.string.url_base_notifications)}${context.getString(R.string.endpoint_seach_poll_active)}"
            val poll = pollsApi.searchPollActive(endpoint).await()
            Resource.Success(poll)
        } catch (e: Exception) {
            // Any exception, network or parsing, becomes a Failure with no data and the exception
            // attached.
            Resource.Failure(null, e)
        }
    }

    /**
     * Tells the server the user skipped the poll with this id.
     */
    suspend fun skipPoll(idPoll: Int): Resource<Unit> {
        return try {
            // The poll id is formatted into the endpoint string resource, so that resource must
            // hold an integer placeholder.
            val endpoint = "${getBaseUrl(context, R.string.url_base_notifications)}${context.getString(R.string.endpoint_skip_poll, idPoll)}"
            pollsApi.skipPoll(endpoint).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    /**
     * Sends the user's answers in the request body.
     */
    suspend fun answerPoll(paramsAnswerPoll: ParamsAnswerPoll): Resource<Unit> {
        return try {
            val endpoint = "${getBaseUrl(context, R.string.url_base_notifications)}${context.getString(R.string.endpoint_answer_poll)}"
            pollsApi.answerPoll(
                endpoint = endpoint,
                paramsAnswerPoll = paramsAnswerPoll
            ).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }

    /**
     * Switches whether the user wants to receive polls at all.
     */
    suspend fun changeWantPolls(wantPolls: Boolean): Resource<Unit> {
        return try {
            val endpoint = "${getBaseUrl(context, R.string.url_base_notifications)}${context.getString(R.string.endpoint_change_want_polls)}"
            pollsApi.changeWantPolls(
                endpoint,
                ParamsChangeWantPolls(wantPolls = wantPolls)
            ).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
