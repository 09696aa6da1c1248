package app.api

import cu.h_2
import questionnaire.InductionQuestionnaireApi
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the InductionQuestionnaireApi client from the Retrofit instance in scope; parameters is
 * not read.
 */
object InductionQuestionnaireApiFactory : Function2<h_2, a_2, InductionQuestionnaireApi> {
    override fun invoke(scope: h_2, parameters: a_2): InductionQuestionnaireApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(InductionQuestionnaireApi::class.java)
    }
}
