/*
 * A Retrofit DELETE that carries a JSON body. It uses @HTTP with hasBody because Retrofit's plain
 * @DELETE cannot take a body.
 */
package app.api

import kotlinx.coroutines.Deferred
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Url

interface DeleteBookingApi {

    @HTTP(method = "DELETE", hasBody = true)
    fun deleteBooking(@Url url: String, @Body body: JSONObject): Deferred<Unit>
}
