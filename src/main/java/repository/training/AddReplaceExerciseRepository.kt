/*
 * Calls remote endpoints to add exercises to a workout, search exercises by objective, list
 * activities and sports, and replace an exercise. Each method joins a base URL from getBaseUrl
 * with an endpoint string formatted from resources, awaits the matching AddOrReplaceApi call and
 * wraps the outcome in a Resource. Exceptions raised while building the URL or awaiting the call
 * are caught and returned as Resource.Failure, not thrown. The add and replace calls also format
 * the stored user id and a workout header id into the path.
 */
package repository.training

import android.content.Context
import training.AddOrReplaceApi
import app.common.getBaseUrl
import app.common.result.Resource
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExerciseToBeReplace
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import javax.net.ssl.HttpsURLConnection

class AddReplaceExerciseRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val addOrReplaceApi: AddOrReplaceApi
) {

    suspend fun addExerciseActivityOrSportSession(
        idWorkoutHeader: Int,
        addExercise: ArrayList<AddExercise>
    ): Resource<Unit> {
        return try {
            val urlBase = context.getBaseUrl(R.string.url_workout)
            val endPoint = context.getString(
                R.string.endpoint_add_or_replace_exercise,
                loginRepository.getStoredIdUser(),
                idWorkoutHeader
            )
            val resp = addOrReplaceApi.addExercise(urlBase + endPoint, addExercise).await()
            // Only HTTP 200 counts as success. Any other code, such as 201 or 204, gives a Failure
            // holding a bare Throwable with no message.
            if (resp.code() == HttpsURLConnection.HTTP_OK) Resource.Success(Unit) else Resource.Failure(error = Throwable())
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    suspend fun getExercisesWithObjectiveFilter(idObjective: Int): Resource<ExercisesObjectiveFilterList> {
        return try {
            val url = context.getBaseUrl(R.string.url_workout)
            val endPoint = context.getString(R.string.endpoint_search_exercise_with_filter, idObjective)
            // The awaited body is returned as it is, and unlike the add call, no status code is
            // checked here.
            val resp = addOrReplaceApi.getExercisesWithObjectiveFilter(url + endPoint).await()
            Resource.Success(resp)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    suspend fun getActivitiesAndSports(): Resource<GetActivitiesAndSportsCenter> {
        return try {
            // Uses the booking base URL rather than the workout one, and the endpoint takes no
            // format arguments.
            val urlBase = context.getBaseUrl(R.string.url_base_booking)
            val endPoint = context.getString(
                R.string.endpoint_get_activities_sports
            )
            val response = addOrReplaceApi.getActivitiesAndSports(urlBase + endPoint).await()
            Resource.Success(response)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

    suspend fun replaceElement(
        exercise: Exercise,
        idObjetives: Int,
        idWorkoutDetailCircuit:Int,
        idWorkoutDayPerSportActivity:Int,
        idWorkoutBlockExercise: Int
    ): Resource<RoutineSession> {
        return try {
            val urlBase = context.getBaseUrl(R.string.url_workout)
            // Uses the same endpoint as the add call, with the workout header id taken from the
            // exercise itself.
            val endPoint = context.getString(
                R.string.endpoint_add_or_replace_exercise,
                loginRepository.getStoredIdUser(),
                exercise.idWorkoutHeader
            )

            // The arguments are positional, so their order must match ExerciseToBeReplace's
            // constructor. The function takes the circuit id before the day and block ids, but
            // here the circuit id is passed last.
            val exerciseToBeReplace = ExerciseToBeReplace(exercise.idExerciseDetail,
                exercise.idExercise,exercise.idActivity,exercise.idSport,
                idWorkoutDayPerSportActivity, idWorkoutBlockExercise, idWorkoutDetailCircuit)

            // The request body pairs the objective id with the exercise being replaced.
            val replaceExercise = ReplaceExercise(idObjective = idObjetives, exerciseToBeReplace = exerciseToBeReplace)

            val response = addOrReplaceApi.replaceExercise(urlBase + endPoint, replaceExercise).await()

            Resource.Success(response)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

}
