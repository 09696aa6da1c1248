/*
 * Wraps three remote calls as suspend functions that return a Resource instead of throwing. Each
 * call builds a full URL by appending an endpoint string resource to a base URL from getBaseUrl,
 * awaits the API call and wraps the result in Resource.Success. Any exception becomes
 * Resource.Failure. The login and centers repositories are used only to fill the member and center
 * ids when a routine is assigned.
 */
package app.obsalin.repository

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import api.routine.ObsaLinApi
import retrofit2.HttpException

class ObsaLinRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    private val obsaLinApi: ObsaLinApi,
) {

    suspend fun getSessionTrainingWithId(id: Int): Resource<RoutineSession> {
        return try {
            val urlBase = context.getBaseUrl(R.string.url_workout)
            // The id is passed as a format argument, so the endpoint resource must hold a matching
            // placeholder.
            val endPoint = context.getString(R.string.endpoint_get_workout_sessions_with_id, id)

            val response = obsaLinApi.getRoutineSession(urlBase.plus(endPoint)).await()
            Resource.Success(response)
        } catch (exception: HttpException) {
            Resource.Failure(error = exception)
        } catch (exception: Exception) {
            Resource.Failure(error = exception)
        }
    }

    suspend fun assignNewRoutine(routineId: Int): Resource<Unit> {
        return try {
            // Assignment uses a different base URL resource from the two workout reads.
            val urlBase = context.getBaseUrl(R.string.url_base_servicios)
            val endPoint = context.getString(R.string.endpoint_assing_routine)

            // The ids are read inside the try, so a failure while fetching or converting them also
            // ends as a Failure rather than escaping to the caller.
            val assignRoutine = AssignRoutine(
                memberId = loginRepository.getStoredIdUser(),
                centerId = centersRepository.getCenterId().toInt(),
                routineId = routineId
            )

            // The response body is ignored; only completion matters, which is why the result is
            // Success(Unit).
            obsaLinApi.assignRoutine(urlBase.plus(endPoint), assignRoutine).await()
            Resource.Success(Unit)
        } catch (exception: Exception) {
            Resource.Failure(error = exception)
        }
    }

    suspend fun getWorkoutTemplates(): Resource<WorkoutTemplates> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            val endpoint = context.getString(R.string.endpoint_get_all_workouts)

            val workouts = obsaLinApi.getWorkoutTemplates(baseUrl.plus(endpoint)).await()
            Resource.Success(workouts)
        } catch (exception: HttpException) {
            Resource.Failure(error = exception)
        } catch (exception: Exception) {
            Resource.Failure(error = exception)
        }
    }
}
