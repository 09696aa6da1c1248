// Stand-in for the club's REST server: the route table, request/reply types and a tiny JSON helper on Gson.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Timestamps as the app reads them (DateUtils.parseDateInZone's default): UTC, ending in a literal Z. */
internal val UTC_STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

/** A moment in club time (the zone the stand-in runs in) as such a timestamp. */
internal fun utcStamp(clubTime: java.time.LocalDateTime): String = UTC_STAMP.format(clubTime.atZone(java.time.ZoneId.systemDefault()))

/** Such a timestamp as a moment in club time (utcStamp's reverse). */
internal fun clubTimeOf(utcStamp: String): java.time.LocalDateTime = java.time.Instant.parse(utcStamp).atZone(java.time.ZoneId.systemDefault()).toLocalDateTime()

object Json {
    val gson: Gson = GsonBuilder().create()

    fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (key, value) -> if (value != null) add(key, tree(value)) }
    }

    fun arr(items: Iterable<Any?>): JsonArray = JsonArray().apply { items.forEach { add(tree(it)) } }

    fun tree(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is Iterable<*> -> arr(value)
        else -> gson.toJsonTree(value)
    }

    fun parse(text: String): JsonElement = JsonParser.parseString(text)
}

/** A refusal: the status and the `{"errors":[{"code","message"}]}` body that the repositories read as ErrorArray. */
class ApiError(val status: Int, val code: Int, override val message: String) : RuntimeException(message) {
    fun body(): JsonObject = Json.obj("errors" to listOf(Json.obj("code" to code, "message" to message)))
}

class Reply(val status: Int, val body: JsonElement?, val text: String? = null, val bytes: ByteArray? = null) {
    companion object {
        fun text(status: Int, text: String) = Reply(status, null, text)
        /** With no body, an empty object, which both a Unit and an entity response type can read. */
        fun ok(body: Any? = null) = Reply(200, body?.let { Json.tree(it) } ?: JsonObject())
        fun created(body: Any?) = Reply(201, Json.tree(body))
    }
}

/** One request: `/<base>/<endpoint>/<args...>?query`, with its headers and parsed JSON body. */
class Call(
    val method: String,
    val base: String,
    val endpoint: String,
    val args: List<String>,
    val query: Map<String, String>,
    private val headers: Headers,
    val body: JsonElement?,
    val data: ClubData,
) {
    fun header(vararg names: String): String? =
        names.asSequence().flatMap { (headers[it] ?: emptyList()).asSequence() }.firstOrNull { it.isNotBlank() }

    fun arg(index: Int): String = args.getOrNull(index) ?: throw ApiError(400, 2, "Missing value in the path")

    fun obj(): JsonObject = body as? JsonObject ?: throw ApiError(400, 2, "A JSON object body is required")

    /** The first present, non-blank string among the named body fields. */
    fun str(vararg names: String): String? = body?.let { b ->
        if (b !is JsonObject) null
        else names.asSequence().mapNotNull { b.get(it) }.filter { it.isJsonPrimitive }.map { it.asString }
            .firstOrNull { it.isNotBlank() }
    }

    fun required(vararg names: String): String = str(*names) ?: throw ApiError(400, 2, "Field ${names[0]} is required")

    /** Body values in declaration order, for bodies that the app builds positionally. */
    fun values(): List<JsonElement> = (body as? JsonObject)?.entrySet()?.map { it.value } ?: emptyList()

    /** The signed-in member, from the X-accesstoken header that the app's interceptor adds (or a token header/query). */
    fun member(): Member = token()?.let { data.memberByToken(it) } ?: throw ApiError(401, 1, "Session expired, sign in again")

    fun token(): String? = header("X-accesstoken", "accessToken", "token") ?: query["token"]

    /** The centre the app says it is working in (X-idcenter / idCentro header), checked against the member's. */
    fun centerOf(member: Member): Center {
        val id = (header("X-idcenter", "idCentro") ?: query["idCentro"])?.toIntOrNull() ?: member.centers.first()
        if (id !in member.centers) throw ApiError(403, 1125, "You are not registered in this centre")
        return data.center(id) ?: throw ApiError(404, 4, "Unknown centre")
    }
}

typealias Handler = (Call) -> Reply

/** Handlers keyed by HTTP method and the endpoint segment that follows the base path. */
class Routes {
    private val table = HashMap<String, Handler>()

    fun get(endpoint: String, handler: Handler) = add("GET", endpoint, handler)
    fun post(endpoint: String, handler: Handler) = add("POST", endpoint, handler)
    fun put(endpoint: String, handler: Handler) = add("PUT", endpoint, handler)
    fun delete(endpoint: String, handler: Handler) = add("DELETE", endpoint, handler)

    private fun add(method: String, endpoint: String, handler: Handler) {
        table["$method $endpoint"] = handler
    }

    fun find(method: String, endpoint: String): Handler? = table["$method $endpoint"]

    fun has(endpoint: String): Boolean = table.keys.any { it.substringAfter(' ') == endpoint }
}
