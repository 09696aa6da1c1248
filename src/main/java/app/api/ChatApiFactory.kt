package app.api

import app.chat.api.ChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the ChatApi client from the Retrofit instance in scope.
 */
object ChatApiFactory : Function2<Scope, ParametersHolder, ChatApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(ChatApi::class.java)
    }
}
