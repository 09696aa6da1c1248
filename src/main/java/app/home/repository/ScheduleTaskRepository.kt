/*
 * Fetches the stored user's diary activity data from the members service and wraps it in a
 * Resource. The result is Success on any completed call, or Failure with null error data on any
 * exception.
 */
package app.home.repository

import android.content.Context

import app.common.getBaseUrl

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.home.DiaryActivityData

import app.common.result.Resource

import home.api.DiaryActivityService

import app.preferences.LoginPreferences

class ScheduleTaskRepository(
    private val context: Context,
    private val scheduleTaskApi: DiaryActivityService,
    private val loginPreferences: LoginPreferences
) {

    suspend fun getSheduleTask(): Resource<DiaryActivityData> =
        try {
            val urlBase = getBaseUrl(context, R.string.url_base_members)
            // The endpoint resource is a format string whose placeholder is filled with
            // loginPreferences.idUser.
            val endPoint = context.getString(
                R.string.endpoint_get_shedules,
                loginPreferences.idUser
            )
            Resource.Success(scheduleTaskApi.fetchDiaryActivity("$urlBase$endPoint").await())
        } catch (e: Exception) { Resource.Failure(null, e) }
}
