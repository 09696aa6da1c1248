package app.api

import org.koin.core.scope.Scope
import app.api.notifications.NotificationsApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the NotificationsApi client from the Retrofit instance in scope; parameters is not
 * read.
 */
object NotificationsHistoryApiFactory : Function2<Scope, ParametersHolder, NotificationsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(NotificationsApi::class.java)
    }
}
