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

interface PollsApi {

    @GET
    fun searchPollActive(@Url endpoint: String): Deferred<PollData>

    @POST
    fun skipPoll(@Url endpoint: String): Deferred<Unit>

    @POST
    fun answerPoll(@Url endpoint: String, @Body paramsAnswerPoll: ParamsAnswerPoll): Deferred<Unit>

    @PUT
    fun changeWantPolls(@Url endpoint: String, @Body params: ParamsChangeWantPolls): Deferred<Unit>
}
