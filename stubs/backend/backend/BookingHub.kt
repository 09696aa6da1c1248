// Stand-in for the club's SignalR booking hub: negotiate and long polling with the JSON hub protocol, on the JDK HTTP server.
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Reached at url_base_signalr + signalr_connect/<centre id>. On connecting the client gets "onConnectedAsync"
 * with its connection id; a booking made or cancelled by the member sends "scheduleBookingBooked" or
 * "scheduleBookingCanceled" to each of the member's connections.
 */
object BookingHub {
    private const val RS = '\u001e'
    private const val PING = "{\"type\":6}$RS"

    private class Connection(val id: String, val memberId: Int) {
        val outgoing = LinkedBlockingQueue<String>()
        @Volatile var handshaken = false
        @Volatile var polled = false
        @Volatile var closed = false
    }

    private val connections = ConcurrentHashMap<String, Connection>()

    fun send(memberId: Int, target: String, argument: Any) {
        val message = Json.obj("type" to 1, "target" to target, "arguments" to listOf(argument))
        connections.values.filter { it.memberId == memberId && !it.closed }
            .forEach { it.outgoing += Json.gson.toJson(message) + RS }
    }

    fun closeAll() {
        connections.values.forEach { it.closed = true; it.outgoing += "" }
        connections.clear()
    }

    fun handle(exchange: HttpExchange, data: ClubData): Reply {
        val id = exchange.requestURI.rawQuery?.split('&')?.firstOrNull { it.startsWith("id=") }?.substringAfter('=')
        if (exchange.requestMethod == "POST" && exchange.requestURI.path.endsWith("/negotiate")) {
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val member = synchronized(data) { token?.let { data.memberByToken(it) } }
                ?: throw ApiError(401, 1, "Session expired, sign in again")
            val connection = Connection(UUID.randomUUID().toString(), member.idUser)
            connections[connection.id] = connection
            return Reply.ok(
                Json.obj(
                    "connectionId" to connection.id, "connectionToken" to connection.id, "negotiateVersion" to 1,
                    "availableTransports" to listOf(Json.obj("transport" to "LongPolling", "transferFormats" to listOf("Text"))),
                )
            )
        }
        val connection = id?.let { connections[it] } ?: throw ApiError(404, 404, "No such connection")
        return when (exchange.requestMethod) {
            "GET" -> poll(connection)
            "POST" -> {
                receive(connection, exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                Reply.text(200, "")
            }
            "DELETE" -> {
                connection.closed = true
                connection.outgoing += ""
                connections.remove(connection.id)
                Reply.text(202, "")
            }
            else -> throw ApiError(405, 405, "Method not allowed")
        }
    }

    /** Everything queued for the client, waiting up to 10 s; a ping when idle so the client's server timeout is kept. */
    private fun poll(connection: Connection): Reply {
        if (connection.closed) return Reply.text(204, "")
        // The first poll only opens the transport and is answered at once; the client sends its handshake after it
        if (!connection.polled) return Reply.text(200, "").also { connection.polled = true }
        val first = connection.outgoing.poll(10, TimeUnit.SECONDS)
        if (connection.closed) return Reply.text(204, "")
        val text = StringBuilder(first ?: PING)
        while (true) text.append(connection.outgoing.poll() ?: break)
        return Reply.text(200, text.toString())
    }

    private fun receive(connection: Connection, text: String) {
        text.split(RS).filter { it.isNotBlank() }.forEach { frame ->
            val message = Json.parse(frame).asJsonObject
            if (!connection.handshaken) {
                connection.handshaken = true
                if (message.get("protocol")?.asString != "json") {
                    connection.outgoing += Json.gson.toJson(Json.obj("error" to "Only the json protocol is served")) + RS
                    return
                }
                connection.outgoing += "{}$RS"
                connection.outgoing += Json.gson.toJson(
                    Json.obj("type" to 1, "target" to "onConnectedAsync", "arguments" to listOf(Json.obj("connectionId" to connection.id)))
                ) + RS
                return@forEach
            }
            when (message.get("type")?.asInt) {
                1 -> message.get("invocationId")?.let {
                    // The hub has no methods of its own to call; an invocation that waits for an answer gets an empty result
                    connection.outgoing += Json.gson.toJson(Json.obj("type" to 3, "invocationId" to it, "result" to JsonObject())) + RS
                }
                7 -> connection.closed = true
            }
        }
    }
}
