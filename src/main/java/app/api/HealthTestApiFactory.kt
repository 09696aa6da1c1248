/*
 * Koin definition that fetches the shared Retrofit from the calling scope and returns the
 * HealthTestApi implementation that Retrofit generates from that interface's annotations.
 */
package app.api

import app.api2.HealthTestApi
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object HealthTestApiFactory : Function2<Scope, ParametersHolder, HealthTestApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HealthTestApi {
        val retrofit = scope.get<Retrofit>() as Retrofit
        val service = retrofit.create(HealthTestApi::class.java)
        return service
    }
}
