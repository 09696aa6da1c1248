/*
 * Declares a Retrofit GET to a caller-supplied URL that returns the current weight as a Deferred.
 */
package home.api

import com.zalnerix.common.entities.api.home.CurrentWeightData

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Url

interface CurrentWeightService {
    @GET
    fun fetchCurrentWeight(@Url url: String): Deferred<CurrentWeightData>
}
