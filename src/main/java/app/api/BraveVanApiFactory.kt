package app.api

import org.koin.core.scope.Scope
import api.onboarding.OnboardingApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the OnboardingApi client from the Retrofit instance in scope; parameters is not
 * read.
 */
object BraveVanApiFactory : Function2<Scope, ParametersHolder, OnboardingApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(OnboardingApi::class.java)
    }
}
