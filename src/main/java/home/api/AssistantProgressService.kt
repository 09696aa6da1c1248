/*
 * Declares a Retrofit GET to a caller-supplied full URL that returns assistant progress data as a
 * Deferred.
 */
package home.api

import com.zalnerix.common.entities.api.home.AssistantProgressData

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Url

interface AssistantProgressService {
    @GET
    fun fetchAssistantProgress(@Url url: String): Deferred<AssistantProgressData>
}
