package app.api

import org.koin.core.scope.Scope
import forms.FormApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the FormApi client from the Retrofit instance in scope; parameters is
 * not read.
 */
object InductionQuestionnaireApiFactory : Function2<Scope, ParametersHolder, FormApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FormApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(FormApi::class.java)
    }
}
