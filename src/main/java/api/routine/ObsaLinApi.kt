/*
 * Retrofit service whose calls take the full request URL as an argument and return Deferred
 * results to await in coroutines: two GET reads and one POST that sends a routine assignment.
 */
package api.routine

import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ObsaLinApi {

    @GET
    fun getWorkoutTemplates(
        @Url url: String
    ): Deferred<WorkoutTemplates>

    @GET
    fun getRoutineSession(
        @Url url: String
    ): Deferred<RoutineSession>

    @POST
    fun assignRoutine(
        @Url url: String,
        @Body assignRoutine: AssignRoutine
    ): Deferred<Response<Unit>>
}
