/*
 * Declares a Retrofit GET to a caller-supplied URL that returns diary activity data as a Deferred.
 */
package home.api

import com.zalnerix.common.entities.api.home.DiaryActivityData

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Url

interface DiaryActivityService {
    @GET
    fun fetchDiaryActivity(@Url url: String): Deferred<DiaryActivityData>
}
