/*
 * Creates the QuestionnaireApi client for Koin by asking the scope for its Retrofit instance, so
 * Retrofit must be defined first; parameters is never read.
 */
package app.api

import org.koin.core.scope.Scope
import forms.QuestionnaireApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object QuestionnaireApiFactory : Function2<Scope, ParametersHolder, QuestionnaireApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuestionnaireApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(QuestionnaireApi::class.java)
    }
}
