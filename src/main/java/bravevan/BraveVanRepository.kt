/*
 * Wraps the onboarding API for the logged-in member. Each suspend method builds a full URL from
 * the members base URL plus a formatted endpoint string resource, calls the matching OnboardingApi
 * method and awaits its deferred result. The stored user id is always the first format argument.
 * Results come back as Resource: Success carries the parsed body, or Unit for the two write calls.
 * Any Exception thrown while building the URL, sending or parsing becomes Failure(null, ex)
 * instead of being thrown to the caller.
 */
package bravevan

import android.content.Context
import app.common.result.Resource
import app.repository.LoginRepository
import api.onboarding.OnboardingApi
import app.common.getBaseUrl as getUrlBase
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList

/**
 * Keeps no state of its own beyond the three collaborators, and every call reads the user id
 * again.
 */
class BraveVanRepository(
   private val appContext: Context,
   private val loginRepository: LoginRepository,
   private val braveVanApi: OnboardingApi
) {

   suspend fun getOnBoardingTasks(): Resource<OnBoardingTaskList> {
      return try {
         // The formatted endpoint is appended directly after the base, so any separator between
         // them must come from one of the two resources.
         val finalUrl = "${getUrlBase(appContext, R.string.url_base_members)}${
            appContext.getString(
               R.string.endpoint_get_onboarding_tasks,
               loginRepository.getStoredIdUser()
            )
         }"
         val tasks = braveVanApi.getOnboardingTasks(finalUrl).await()
         Resource.Success(tasks)
      } catch (ex: Exception) {
         Resource.Failure(null, ex)
      }
   }

   suspend fun getSheduleTask(taskId: Int, id: Int): Resource<GetSheduleTask> {
      return try {
         // Format arguments are positional: user id, then id, then taskId, so swapping the two
         // parameters puts each value in the other's slot.
         val finalUrl = "${getUrlBase(appContext, R.string.url_base_members)}${
            appContext.getString(
               R.string.endpoint_get_shedule_task,
               loginRepository.getStoredIdUser(),
               id,
               taskId
            )
         }"
         val sheduleTask = braveVanApi.getSheduleTask(finalUrl).await()
         Resource.Success(sheduleTask)
      } catch (ex: Exception) {
         Resource.Failure(null, ex)
      }
   }

   suspend fun getTaskAvailability(taskId: Int, date: String?): Resource<TaskAvailabilityList> {
      return try {
         val finalUrl = "${getUrlBase(appContext, R.string.url_base_members)}${
            appContext.getString(
               R.string.endpoint_get_task_available,
               loginRepository.getStoredIdUser(),
               taskId,
               date
            )
         }"
         val taskAvailabilityList = braveVanApi.getTaskAvailability(finalUrl).await()
         Resource.Success(taskAvailabilityList)
      } catch (ex: Exception) {
         Resource.Failure(null, ex)
      }
   }

   suspend fun cancelSheduleTask(id: Int, sheduleId: Int): Resource<Unit> {
      return try {
         // Only the user id and id go into the URL. The schedule id is sent in the
         // CancelSheduleTask body.
         val finalUrl ="${getUrlBase(appContext, R.string.url_base_members)}${
            appContext.getString(
               R.string.endpoint_cancel_shedule_task,
               loginRepository.getStoredIdUser(),
               id,
            )
         }"
         braveVanApi.cancelSheduleTask(
            finalUrl,
            CancelSheduleTask(
               sheduleId
            )
         ).await()
         // Success(Unit) only means await finished without throwing, and no response body is kept.
         Resource.Success(Unit)
      } catch (ex: Exception) {
         Resource.Failure(null, ex)
      }
   }

   suspend fun sheduleTaskMember(
      sheduleId: Int,
      tasksId: Int,
      status: Int,
      observations: String?
   ): Resource<Unit> {
      return try {
         // Only the user id goes into the URL. The schedule, task, status and nullable
         // observations all travel in the SheduleTaskMember body.
         val finalUrl = "${getUrlBase(appContext, R.string.url_base_members)}${
            appContext.getString(
               R.string.endpoint_shedule_task_member,
               loginRepository.getStoredIdUser()
            )
         }"
         braveVanApi.createSheduleTask(
            finalUrl,
            SheduleTaskMember(
               observations = observations,
               sheduleId = sheduleId,
               status = status,
               tasksId = tasksId
            )
         ).await()
         Resource.Success(Unit)
      } catch (ex: Exception) {
         Resource.Failure(null, ex)
      }
   }
}
