package app.api

import cu.h_2
import induction.InductionAssistantApi
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the InductionAssistantApi client from the Retrofit instance in scope; parameters is not
 * read.
 */
object BraveVanApiFactory : Function2<h_2, a_2, InductionAssistantApi> {
    override fun invoke(scope: h_2, parameters: a_2): InductionAssistantApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(InductionAssistantApi::class.java)
    }
}
