/*
 * Wraps the training API calls for the logged-in member and turns each reply into a Resource. Each
 * method builds a full URL from the workout base URL plus a formatted endpoint string, then awaits
 * the call. Every method reads the stored user id from the login repository at call time, so a
 * user must already be stored. The two reads return the parsed body directly, while cancel,
 * delete, validate and finish inspect the Response status code. Any Exception thrown while
 * building the URL or calling the API is returned as Resource.Failure rather than propagated.
 */
package repository.training

import app.common.getBaseUrl
import android.content.Context
import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.StatWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import training.TrainingApi
import retrofit2.HttpException
import retrofit2.Response

/**
 * Repositorio para manejar las operaciones relacionadas con el entrenamiento.
 *
 * @param context Contexto de la aplicación.
 * @param loginRepository Repositorio de login.
 * @param centersRepository Repositorio de centros.
 * @param trainingApi Interfaz de la API de entrenamiento.
 */
class TrainingRepository(
    val context: Context,
    private val loginRepository: LoginRepository,
    centersRepository: CentersRepository,
    private val trainingApi: TrainingApi
) {

    /**
     * Fetches the member's session summary; the endpoint template is filled with the stored user
     * id only, and the awaited result is returned as Success.
     */
    suspend fun getSessionsTraining(): Resource<SessionResume> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            val url = baseUrl + context.getString(
                R.string.endpoint_get_resumen_workout_sessions_member,
                loginRepository.getStoredIdUser()
            )
            val request = trainingApi.getSessionsResume(url)
            Resource.Success(request.await())
        } catch (e: HttpException) {
            Resource.Failure(error = e)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    /**
     * Fetches one session; the template gets the user id, then week, then day, so numberWeek 3 and
     * numberDay 2 fill the second and third placeholders in that order.
     */
    suspend fun getWorkoutSession(numberWeek: Int, numberDay: Int) : Resource<RoutineSession>{
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            val url = baseUrl + context.getString(
                R.string.endpoint_get_workout_session,
                loginRepository.getStoredIdUser(), numberWeek, numberDay
            )
            val request = trainingApi.getWorkoutSession(url)
            Resource.Success(request.await())
        } catch (e: HttpException) {
            Resource.Failure(error = e)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    suspend fun cancelWorkout(numberWeek: Int, numberDay: Int, idWorkoutHeader: Long): Resource<Unit> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            // This URL is formatted with the user id, the week and the workout header id, and
            // those same three values are also sent in the CancelWorkout body.
            val url = baseUrl + context.getString(
                R.string.endpoint_cancel_exercise,
                loginRepository.getStoredIdUser(), numberWeek, idWorkoutHeader
            )

            val cancelWorkout = CancelWorkout(
                idWorkoutHeader = idWorkoutHeader, idMember = loginRepository.getStoredIdUser(), numberWeek= numberWeek
            )
            val request: Response<Unit> = trainingApi.cancelExercise(url, cancelWorkout).await()
            // Only exactly 200 counts as success; a 204, for example, becomes a Failure holding a
            // bare Throwable with no message.
            if (request.code() == 200){
                Resource.Success(Unit)
            }else{
                Resource.Failure(error = Throwable())
            }
        } catch (e: HttpException) {
            Resource.Failure(error = e)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    suspend fun deleteExercise(numberWeek: Int, requestDelete: DeleteExercise): Resource<RoutineSession> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            val url: String = baseUrl + context.getString(
                R.string.endpoint_delete_exercise,loginRepository.getStoredIdUser(), numberWeek
            )
            // The single DeleteExercise is wrapped in a one-element DeleteExerciseList, because
            // that list is the body type the delete call takes.
            val deleteList = DeleteExerciseList().apply {
                add(requestDelete)
            }

            val request= trainingApi.deleteExercise(url, deleteList).await()
            // Success needs both a 200 status and a non-null body; a 200 with an empty body still
            // yields Failure, so callers receive the updated RoutineSession only when both hold.
            if(request.code() == 200){
                val requestBody = request.body()
                requestBody?.let {
                    Resource.Success(it)
                } ?: Resource.Failure(error = Throwable())
            }else{
                Resource.Failure(error = Throwable())
            }

        } catch (e: HttpException) {
            Resource.Failure(error = e)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    suspend fun validateExercise(exercise: Exercise): Resource<RoutineSession> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            val url = baseUrl + context.getString(
                R.string.endpoint_validate_exercise,
                loginRepository.getStoredIdUser()
            )
            // Marks one exercise detail as finished with validate set to false and type fixed at
            // 2; the header id, week and day for StatWorkout are copied from the given exercise.
            val request: Response<RoutineSession> = trainingApi.validateExercise(
                url, ValidateWorkoutRequest(
                    validate = false,
                    workout = listOf(
                        ValidateWorkout(
                            idExerciseDetail = exercise.idExerciseDetail,
                            finish = true
                        )
                    ),
                    statWorkout = StatWorkout(
                        idWorkoutHeader = exercise.idWorkoutHeader,
                        numberWeek = exercise.numberWeek,
                        numberDay = exercise.numberDay
                    ),
                    type = 2
                )
            ).await()

            // Uses the same rule as deleteExercise: only a 200 with a non-null body is returned as
            // the refreshed RoutineSession.
            when (request.code()){
                200 -> {
                    val requestBody = request.body()
                    requestBody?.let {
                        Resource.Success(it)
                    } ?: Resource.Failure(error = Throwable())
                }
                else -> Resource.Failure(error = Throwable())
            }


        } catch (e: HttpException) {
            Resource.Failure(error = e)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }
    /**
     * Sends the whole list of exercise entries to the same validate endpoint, but with validate
     * set to true. Here numberWeek is passed as the request's type, and no StatWorkout is sent.
     */
    suspend fun finishWorkout(
        numberWeek: Int,
        exercisesId: ArrayList<ValidateWorkout>,
    ): Resource<Int> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_workout)
            val url = baseUrl + context.getString(
                R.string.endpoint_validate_exercise,
                loginRepository.getStoredIdUser()
            )
            val request: Response<RoutineSession> = trainingApi.validateExercise(
                url, ValidateWorkoutRequest(
                    validate = true,
                    workout = exercisesId,
                    type = numberWeek
                )
            ).await()
            // The RoutineSession body is discarded and the raw status code is wrapped in Success
            // whatever its value, so a 500 that does not throw yields Success(500) and callers
            // must check the number themselves.
            Resource.Success(request.code())
        } catch (e: HttpException) {
            Resource.Failure(error = e)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

}
