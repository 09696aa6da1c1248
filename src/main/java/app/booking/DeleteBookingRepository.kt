/*
 * Sends a delete request for one booking to the booking service, with the booking id in the URL
 * and the client connection id in a JSON body. Returns Success(Unit), or wraps any exception in
 * Failure.
 */
package app.booking

import android.content.Context
import app.api.DeleteBookingApi
import app.common.result.Resource
import app.common.getBaseUrl as resolveString
import com.proyecto.zapopanalcubo.R
import org.json.JSONObject

class DeleteBookingRepository(
    private val context: Context,
    private val deleteBookingApi: DeleteBookingApi
) {
    suspend fun deleteBooking(id: Int, connectionClientId: String): Resource<Unit> {
        try {
            val url =
                context.resolveString(R.string.url_base_booking) + context.resources.getString(R.string.endpoint_delete_booking, id)
            // JSONObject.put returns the same object, so bodyJSON holds the single
            // connectionClientId field.
            val bodyJSON = JSONObject().put("connectionClientId", connectionClientId)
            deleteBookingApi.deleteBooking(url, bodyJSON).await()
            return Resource.Success(Unit)
        } catch (e: Exception) {
            return Resource.Failure(error = e)
        }
    }
}
