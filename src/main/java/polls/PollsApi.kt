/*
 * A Retrofit service whose methods each take their full address through @Url, so the callers build
 * every endpoint. Its Deferred return types need a call adapter such as ErrorCallAdapterFactory.
 */
package polls

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ParamsChangeWantPolls
import com.zalnerix.common.entities.api.polls.PollData
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The member's polls: the active ones, skipping, answering and whether to be asked at all.
 */
interface PollsApi {

    @GET
    fun searchPollActive(@Url url: String): Deferred<PollData>

    /**
     * With ErrorCallAdapterFactory, an empty successful reply completes this call with Unit.
     */
    @PUT
    fun skipPoll(@Url url: String): Deferred<Unit>

    /**
     * Retrofit's converter serializes the answer as the request body.
     */
    @POST
    fun answerPoll(@Url endpoint: String, @Body paramsAnswerPoll: ParamsAnswerPoll): Deferred<Unit>

    @PUT
    fun changeWantPolls(@Url url: String, @Body params: ParamsChangeWantPolls): Deferred<Unit>
}
