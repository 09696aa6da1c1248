package training

import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Adding exercises, activities or sports to a session (POST) or replacing one of its elements
 * (PUT, answered with the updated session), and the catalogues to choose them from.
 */
interface AddOrReplaceApi {

    @POST
    fun addExercise(@Url url: String, @Body exercises: ArrayList<AddExercise>): Deferred<Response<Unit>>

    @PUT
    fun replaceExercise(@Url url: String, @Body replaceExercise: ReplaceExercise): Deferred<RoutineSession>

    @GET
    fun getExercisesWithObjectiveFilter(@Url url: String): Deferred<ExercisesObjectiveFilterList>

    @GET
    fun getActivitiesAndSports(@Url url: String): Deferred<GetActivitiesAndSportsCenter>
}
