/*
 * Builds for Koin the Retrofit proxy of HeaderPostApi, imported here as QRLifefitnessApi, from the
 * shared Retrofit in the scope; the alias changes only the name, the created class is
 * HeaderPostApi.
 */
package app.api

import app.network.api.HeaderPostApi as QRLifefitnessApi
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object QrLifefitnessApiFactory : Function2<Scope, ParametersHolder, QRLifefitnessApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QRLifefitnessApi {
        val retrofit = scope.get<Retrofit>() as Retrofit
        val service = retrofit.create(QRLifefitnessApi::class.java)
        return service
    }
}
