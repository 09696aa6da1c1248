package app.api

import api.ContactDetailsCenterApi
import cu.h_2
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the ContactDetailsCenterApi client from the Retrofit instance in scope; parameters is not
 * read.
 */
object ContactDetailsCenterApiFactory : Function2<h_2, a_2, ContactDetailsCenterApi> {
    override fun invoke(scope: h_2, parameters: a_2): ContactDetailsCenterApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(ContactDetailsCenterApi::class.java)
    }
}
