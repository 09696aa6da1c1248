/*
 * Declares the Retrofit endpoints for onboarding tasks. Each call takes its full or relative URL
 * at call time through @Url instead of a fixed path, and returns a Deferred that the caller
 * awaits.
 */
package api.onboarding

import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface OnboardingApi {

    /* ON BOARDING WS */
    @GET
    fun getSheduleTask(@Url url: String): Deferred<GetSheduleTask>

    @GET
    fun getTaskAvailability(@Url url: String): Deferred<TaskAvailabilityList>

    @GET
    fun getOnboardingTasks(@Url url: String): Deferred<OnBoardingTaskList>

    /**
     * Cancel and create return Response<Unit>, so callers judge success by the HTTP status rather
     * than by a parsed body.
     */
    @PUT
    fun cancelSheduleTask(
        @Url url: String,
        @Body cancel: CancelSheduleTask
    ): Deferred<Response<Unit>>

    @POST
    fun createSheduleTask(
        @Url url: String,
        @Body sheduleTask: SheduleTaskMember
    ): Deferred<Response<Unit>>
}
