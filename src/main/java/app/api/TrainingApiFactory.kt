package app.api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import training.TrainingApi

/**
 * Builds the TrainingApi client from the Retrofit instance; parameters is not read.
 */
object TrainingApiFactory : Function2<Scope, ParametersHolder, TrainingApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrainingApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(TrainingApi::class.java)
    }
}
