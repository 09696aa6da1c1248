package app.api

import app.api2.ContactDetailsApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the ContactDetailsApi client from the Retrofit instance in scope; parameters is not
 * read.
 */
object ContactDetailsCenterApiFactory : Function2<Scope, ParametersHolder, ContactDetailsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactDetailsApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(ContactDetailsApi::class.java)
    }
}
