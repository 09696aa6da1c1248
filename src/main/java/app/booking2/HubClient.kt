package app.booking2

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState

class HubClient(
    val url: String,
    val token: String
) {
    var listener: BookingListener? = null
    var connection: HubConnection? = null

    /**
     * CONNECTED once the hub greets the client (onConnectedAsync); empty again when the connection closes.
     */
    var lastMessage = ""

    fun start() {
        // Builds and starts the connection only once; later calls with a connection already set do
        // nothing, even if that connection has stopped.
        if (connection == null) {
            connection = HubConnectionBuilder.create(url)
                .withHeader("Authorization", token)
                .build()
            connection?.onClosed { lastMessage = "" }
            connection?.start()
        }
    }

    /**
     * Does nothing when start() has not created a connection yet, so call it after start().
     */
    fun registerHandlers() {
        val c = connection
        if (c != null) {
            // A successful booking reaches onBooked as code -1, and the hub error event below also
            // reaches onBooked as code -2; listeners tell them apart by code.
            c.on("scheduleBookingBooked", Action1<String> { postBooking -> onMain { listener?.onBooked(BookingException(-1, "Mensaje: $postBooking", null, null)) }
            }, String::class.java)
            c.on("onConnectedAsync", Action1<JsonObject> { _ -> lastMessage = HubConnectionState.CONNECTED.name; onMain { listener?.onReady() } },  JsonObject::class.java)
            // A cancellation confirmed by the hub is its answer to the waiting screen, as on connecting
            c.on("scheduleBookingCanceled", Action1<String> { message -> onMain { listener?.onMessage(message); listener?.onReady() } }, String::class.java)
            c.on( "scheduleBookingError", Action1<String> { jsonObject -> onMain { listener?.onBooked(
                BookingException(-2, "Mensaje: $jsonObject", null, null)
            ) }
            }, String::class.java
            )
        }
    }

    // The hub calls its handlers on its own thread; the listeners set LiveData values, which the main thread must do.
    private fun onMain(call: () -> Unit) {
        Handler(Looper.getMainLooper()).post(call)
    }

    companion object {
        /**
         * Shared slot with no locking; whoever assigns it controls which client the rest of the
         * app sees.
         */
        var instance: HubClient? = null
    }
}
