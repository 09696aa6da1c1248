/*
 * Retrofit service for workout sessions. Each call is addressed by a full URL from the caller and
 * returns a Deferred to await in a coroutine.
 */
package training

import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The member's training sessions: the summary, one session's exercises, and the calls that cancel,
 * delete and validate exercises of it.
 */
interface TrainingApi {

    @GET
    fun getSessionsResume(@Url url: String): Deferred<SessionResume>

    @GET
    fun getWorkoutSession(@Url url: String): Deferred<RoutineSession>

    @POST
    fun cancelExercise(@Url url: String, @Body cancelWorkout: CancelWorkout): Deferred<Response<Unit>>

    /**
     * Delete and validate answer with the updated session inside a Response. The caller must check
     * the status before taking the body, which is absent on failure.
     */
    @POST
    fun deleteExercise(@Url url: String, @Body deleteExercises: DeleteExerciseList): Deferred<Response<RoutineSession>>

    @POST
    fun validateExercise(@Url url: String, @Body request: ValidateWorkoutRequest): Deferred<Response<RoutineSession>>
}
