/*
 * Retrofit GET that returns ExternalApp data from a caller-supplied URL as a Deferred result.
 */
package app.api2

import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface ExternalAppApi {
	@GET
	fun getExternalApp(
		@Url url: String,
	): Deferred<ExternalApp>
}
