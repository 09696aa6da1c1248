/*
 * Creates the CalendarApi client for Koin by asking the scope for its Retrofit instance; the
 * parameters argument is never read.
 */
package app.api

import org.koin.core.scope.Scope
import retrofit2.Retrofit
import training.CalendarApi
import org.koin.core.parameter.ParametersHolder

object CalendarApiFactory : Function2<Scope, ParametersHolder, CalendarApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(CalendarApi::class.java)
    }
}
