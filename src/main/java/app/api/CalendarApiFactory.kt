package app.api

import cu.h_2
import retrofit2.Retrofit
import sessions.CalendarApi
import zt.a_2

/**
 * Builds the CalendarApi client from the Retrofit instance; parameters is not read.
 */
object CalendarApiFactory : Function2<h_2, a_2, CalendarApi> {
    override fun invoke(scope: h_2, parameters: a_2): CalendarApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(CalendarApi::class.java)
    }
}
