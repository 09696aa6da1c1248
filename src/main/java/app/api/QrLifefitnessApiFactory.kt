package app.api

import qr.QRLifefitnessApi
import retrofit2.Retrofit

/**
 * Builds QRLifefitnessApi from the shared Retrofit instance, with the same base URL and client as
 * the others.
 */
object QrLifefitnessApiFactory : Function2<cu.h_2, zt.a_2, QRLifefitnessApi> {
    override fun invoke(scope: cu.h_2, parameters: zt.a_2): QRLifefitnessApi {
        val retrofit = scope.a(null, Retrofit::class, null) as Retrofit
        val service = retrofit.create(QRLifefitnessApi::class.java)
        return service
    }
}
