// Stand-in for the club's REST server: an HTTP server on 127.0.0.1 answering the app's endpoints from in-memory data.
package backend

import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object ClubServer {
    const val PORT = 18080

    private var server: HttpServer? = null
    private val routes = Routes().apply {
        accountRoutes()
        centerRoutes()
        workoutRoutes()
        trainingRoutes()
        bookingRoutes()
        diaryRoutes()
        homeRoutes()
        chatRoutes()
        notificationRoutes()
        memberRoutes()
        healthRoutes()
        pollRoutes()
        questionnaireRoutes()
        profileRoutes()
    }

    @Volatile
    var data: ClubData = ClubData.load()
        private set

    val port: Int get() = server?.address?.port ?: PORT

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = PORT) {
        // Messages sent through the chat service reach the club's conversations, as its webhook does
        com.twilio.conversations.ConversationsClient.webhook = { sid, message -> data.chat().received(sid, message) }
        if (server != null && System.getProperties()[RUNNING] === server) return
        // Robolectric loads a copy of this object in each sandbox: the copy that starts last serves the port.
        (System.getProperties()[RUNNING] as? HttpServer)?.stop(0)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            createContext("/base_signalr/") { exchange -> exchange.use { handleHub(it) } }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "club-server").apply { isDaemon = true } }
            start()
        }
        System.getProperties()[RUNNING] = server
    }

    private const val RUNNING = "backend.ClubServer.running"

    @JvmStatic
    @Synchronized
    fun stop() {
        BookingHub.closeAll()
        server?.stop(0)
        server = null
    }

    /** Back to the seed data: no sessions, no sent mail. */
    @JvmStatic
    @Synchronized
    fun reset() {
        BookingHub.closeAll()
        data = ClubData.load()
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
            if (segments.size < 2) throw ApiError(404, 404, "No such endpoint")
            val handler = routes.find(exchange.requestMethod, segments[1])
                ?: throw if (routes.has(segments[1])) ApiError(405, 405, "Method not allowed")
                else ApiError(404, 404, "No such endpoint: ${segments[1]}")
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = try {
                if (text.isBlank()) null else Json.parse(text)
            } catch (e: JsonParseException) {
                throw ApiError(400, 2, "Malformed JSON body")
            }
            val current = data
            val call = Call(
                exchange.requestMethod, segments[0], segments[1], segments.drop(2),
                query(exchange.requestURI.rawQuery), exchange.requestHeaders, body, current
            )
            synchronized(current) { handler(call) }
        } catch (e: ApiError) {
            Reply(e.status, e.body())
        } catch (e: Exception) {
            Reply(500, ApiError(500, 500, e.toString()).body())
        }
        respond(exchange, reply)
    }

    private fun handleHub(exchange: HttpExchange) {
        val reply = try {
            BookingHub.handle(exchange, data)
        } catch (e: ApiError) {
            Reply(e.status, e.body())
        } catch (e: Exception) {
            Reply(500, ApiError(500, 500, e.toString()).body())
        }
        respond(exchange, reply)
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        val bytes = reply.bytes ?: (reply.text ?: reply.body?.let { Json.gson.toJson(it) } ?: "").toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply.text != null) "text/plain; charset=utf-8" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    // A repeated name (the shop's filter=3&filter=11) keeps all its values, joined with commas
    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.groupBy({ decode(it.substringBefore('=')) }) {
            decode(it.substringAfter('=', ""))
        }?.mapValues { it.value.joinToString(",") } ?: emptyMap()

    private fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)
}
