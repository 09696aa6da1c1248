package app.repository

import android.content.Context
import app.api2.ScheduleApi
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import app.common.getBaseUrl

class TaskServiceRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val taskServiceApi: ScheduleApi
) {

    /**
     * Every failure, including a bad base URL or format string, becomes Resource.Failure with no
     * data, so callers never see an exception.
     */
    suspend fun getTaskService(idStaffAssignTask:Int): Resource<GetSheduleTask> =
        try {
            // The full URL is the members base URL plus an endpoint template filled with the
            // logged-in staff id first, then idStaffAssignTask; argument order must match the
            // template.
            val response = taskServiceApi.getSchedule(
                context.getBaseUrl(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_shedule_task_by_idStaffAssignTask,
                    loginRepository.getIdStaff(), idStaffAssignTask
                )
            ).await()
            Resource.Success(response)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }

    /**
     * Unlike the other two calls, the staff id is not passed here; the template takes only
     * idStaffAssignTask and idService, in that order.
     */
    suspend fun cancelService(idStaffAssignTask: Int, idService: Int): Resource<Unit> =
        try {
            taskServiceApi.putSchedule(
                context.getBaseUrl(R.string.url_base_members) + context.getString(
                    R.string.endpoint_cancel_shedule_service_by_idStaffAssignTask,
                    idStaffAssignTask,
                    idService
                )
            ).await()
            // Success only means the call completed without throwing; the response body and status
            // are not checked here.
            Resource.Success(Unit)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }


    /**
     * The template takes three values in order: logged-in staff id, idStaffAssignTask, idTask.
     */
    suspend fun cancelTaskService(idStaffAssignTask: Int, idTask: Int): Resource<Unit> =
        try {
            taskServiceApi.putSchedule(
                context.getBaseUrl(R.string.url_base_members) + context.getString(
                    R.string.endpoint_cancel_shedule_task_by_idStaffAssignTask,
                    loginRepository.getIdStaff(), idStaffAssignTask, idTask
                )
            ).await()
            Resource.Success(Unit)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }


}
