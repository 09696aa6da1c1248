package app.api

import cu.h_2
import forms.QuestionnaireApi
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the QuestionnaireApi client from the Retrofit instance in scope; parameters is not read.
 */
object QuestionnaireApiFactory : Function2<h_2, a_2, QuestionnaireApi> {
    override fun invoke(scope: h_2, parameters: a_2): QuestionnaireApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(QuestionnaireApi::class.java)
    }
}
