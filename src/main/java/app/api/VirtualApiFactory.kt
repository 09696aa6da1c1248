package app.api

import api.VirtualApi
import retrofit2.Retrofit

/**
 * Builds VirtualApi from the scope's Retrofit; the parameters are ignored.
 */
object VirtualApiFactory : Function2<cu.h_2, zt.a_2, VirtualApi> {
    override fun invoke(scope: cu.h_2, parameters: zt.a_2): VirtualApi {
        val retrofit = scope.a(null, Retrofit::class, null) as Retrofit
        val service = retrofit.create(VirtualApi::class.java)
        return service
    }
}
