/*
 * Declares two Retrofit GETs to caller-supplied URLs for workout resume data. Only the V2 call
 * wraps its body in Response, which exposes the HTTP status and headers to the caller.
 */
package home.api

import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface WorkoutResumeService {
    @GET
    fun fetchWorkoutV2Resume(@Url url: String): Deferred<Response<WorkoutV2ResumeData>>

    @GET
    fun fetchWorkoutResume(
        @Url url: String
    ): Deferred<WorkoutResumeData>
}
