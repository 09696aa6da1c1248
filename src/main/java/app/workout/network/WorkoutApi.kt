/*
 * Retrofit interface for workout endpoints. Each call takes its address at call time through @Url
 * and returns a Deferred, so the Retrofit instance needs a call adapter that produces Deferred,
 * and callers must await the result. GET methods read tags, workouts, templates, history and bank
 * versions; POST and PUT methods send JSON bodies or create and finish workouts. Every method
 * except getExercisesBankVersions returns the parsed body directly, so with the usual Deferred
 * adapter a non-2xx reply fails on await.
 */
package app.workout.network

import com.zalnerix.common.entities.api.workout.HistoricalExerciseListDto
import com.zalnerix.common.entities.api.workout.ResponseWorkoutId
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.createworkout.FinishWorkoutInCreateWorkout
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesBankVersions
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutList
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.WorkoutFavoriteConfig
import com.zalnerix.common.entities.uimodel.workout.WorkoutValidateConfig
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface WorkoutApi {
    @GET
    fun getTags(
        @Url url: String,
    ): Deferred<TagList>

    /**
     * Same request shape as getSelfAssignedWorkoutList; only the url passed in decides which
     * endpoint is called.
     */
    @GET
    fun getSelfAssignedWorkouts(
        @Url url: String,
    ): Deferred<SelfAssignedWorkoutList>

    /**
     * getWorkoutData, getWorkoutDetail and getWorkoutTemplate all decode into WorkoutDataDto.
     */
    @GET
    fun getWorkoutData(
        @Url url: String,
    ): Deferred<WorkoutDataDto>

    /**
     * Returns Unit, so callers learn only whether the call succeeded.
     */
    @POST
    fun saveWorkoutTemplate(
        @Url url: String,
        @Body workout: MyWorkoutTemplate,
    ): Deferred<Unit>

    @GET
    fun getHistoricalExercises(
        @Url url: String,
    ): Deferred<HistoricalExerciseListDto>

    @GET
    fun getSelfAssignedWorkoutList(@Url url: String): Deferred<SelfAssignedWorkoutList>

    /**
     * Posts with no body. The new workout's id comes back in ResponseWorkoutId.
     */
    @POST
    fun createWorkout(@Url url: String): Deferred<ResponseWorkoutId>

    @GET
    fun getWorkoutDetail(@Url url: String): Deferred<WorkoutDataDto>

    /**
     * The only method wrapped in Response, so a non-2xx reply completes normally and the caller
     * must check the status and a possibly null body.
     */
    @GET
    fun getExercisesBankVersions(
        @Url url: String,
    ): Deferred<Response<ExercisesBankVersions>>

    @PUT
    fun updateWorkoutValidation(
        @Url url: String, @Body workout: WorkoutValidateConfig
    ): Deferred<Unit>

    @GET
    fun getWorkoutTemplate(
        @Url url: String,
    ): Deferred<WorkoutDataDto>

    @PUT
    fun updateWorkoutFavorite(
        @Url url: String, @Body workout: WorkoutFavoriteConfig
    ): Deferred<Unit>

    /**
     * Sends the whole block list as one JSON array in a single PUT.
     */
    @PUT
    fun updateWorkoutBlocks(
        @Url url: String, @Body blocks: List<WorkoutBlockDetail>
    ): Deferred<Unit>

    /**
     * Like createWorkout, returns the workout id, here after sending the finished workout as the
     * body.
     */
    @POST
    fun finishWorkout(
        @Url url: String, @Body workout: FinishWorkoutInCreateWorkout
    ): Deferred<ResponseWorkoutId>
}
