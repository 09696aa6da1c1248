package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import api.routine.ObsaLinApi

/**
 * Builds the ObsaLinApi client from the Retrofit instance; parameters is not read.
 */
object ObsaLinApiFactory : Function2<Scope, ParametersHolder, ObsaLinApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObsaLinApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(ObsaLinApi::class.java)
    }
}
