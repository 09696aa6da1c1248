/*
 * Loads the workout resume from two workout endpoints and turns each outcome into a Resource.
 * getWorkoutResume builds a URL for the stored user and maps HTTP errors to the first entry parsed
 * from the error body. getWorkoutResumeV2 uses a fixed endpoint with no user id and checks the
 * status code itself.
 */
package app.home.repository

import android.content.Context

import app.common.getBaseUrl

import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ErrorData

import app.common.result.Resource

import home.api.WorkoutResumeService

import retrofit2.HttpException

import app.preferences.LoginPreferences

class WorkoutResumeRepository(
    private val context: Context,
    private val workoutResumeApi: WorkoutResumeService,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getWorkoutResume(): Resource<*> =
        try {
            val urlBase = getBaseUrl(context, R.string.url_workout)
            val endPoint = context.getString(
                R.string.endpoint_get_workout_resume,
                loginPreferences.idUser
            )
            Resource.Success(workoutResumeApi.fetchWorkoutResume("$urlBase$endPoint").await())
        } catch (e: HttpException) {
            // Report the first error from the response body, if it can be parsed
            e.response()?.errorBody()?.let {
                try {
                    // string() consumes the error body; a malformed body, or an empty errors list
                    // at the next line, throws and falls back to a Failure with no error data.
                    val message = Gson().fromJson(it.string(), ErrorArray::class.java)
                    Resource.Failure(message.errors[0], e)
                } catch (ex: Exception) { Resource.Failure(null, e) }
            } ?: Resource.Failure(null, e)
        } catch (e: Exception){ Resource.Failure(null, e) }

    suspend fun getWorkoutResumeV2(): Resource<*> =
        try {
            val urlBase = getBaseUrl(context, R.string.url_base_workout_V2)
            val endPoint = context.getString(R.string.endpoint_get_workout_resume_v2)
            val res = workoutResumeApi.fetchWorkoutV2Resume("$urlBase$endPoint").await()
            // A 200 with a null body is not a success; it reaches the last branch and yields
            // ErrorData(200, "HttpException").
            if (res.code() == 200 && res.body() != null)
                Resource.Success(res.body()!!)
            else if (res.code() == 204) {
                val error = ErrorData(204,"No Content")
                // The non-success branches pass a message-less Throwable, so the status code is
                // carried only by the ErrorData.
                Resource.Failure(error, Throwable())
            }
            else {
                val errorList = ErrorArray(arrayListOf(ErrorData(res.code(),"HttpException")))
                Resource.Failure(errorList.errors[0], Throwable())
            }
        } catch (e: Exception){ Resource.Failure(null, e) }
}
