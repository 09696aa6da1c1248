package booking

import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Url

interface WaitingListApi {

    @POST
    fun addToWaitingList(@Url url: String, @Body params: Map<String, Any>): Deferred<Unit>

    @DELETE
    fun cancelWaitingList(@Url url: String): Deferred<Unit>
}
