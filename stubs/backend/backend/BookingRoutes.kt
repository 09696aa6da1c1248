// Stand-in for the club's REST server: class types, favourite activities, places, waiting lists, access and credits.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.WeakHashMap

/** What the timetable keeps beside the bookings: read from seed.json's "booking" key, changed by the routes. */
private class BookingState(seed: JsonObject?) {
    /** Activity group id -> name, for the timetable's filter. */
    val groups: Map<Int, String> = seed?.getAsJsonObject("activityGroups")?.entrySet()
        ?.associate { it.key.toInt() to it.value.asString }.orEmpty()
    /** Class template id -> credits a session costs. */
    val prices: Map<Int, Int> = seed?.getAsJsonObject("classCredits")?.entrySet()
        ?.associate { it.key.toInt() to it.value.asInt }.orEmpty()
    /** Member id -> credits left. */
    val credits: MutableMap<Int, Int> = seed?.getAsJsonObject("memberCredits")?.entrySet()
        ?.associate { it.key.toInt() to it.value.asInt }.orEmpty().toMutableMap()
    /** Class template ids whose places are numbered, and how many seats a row holds. */
    val numbered: Map<Int, Int> = seed?.getAsJsonObject("numberedSeats")?.entrySet()
        ?.associate { it.key.toInt() to it.value.asInt }.orEmpty()
    /** Class template ids whose room has a map of places, and how many places a row of it holds. */
    val mapped: Map<Int, Int> = seed?.getAsJsonObject("roomMaps")?.entrySet()
        ?.associate { it.key.toInt() to it.value.asInt }.orEmpty()
    /** Member id -> favourite activity ids. */
    val favorites = HashMap<Int, MutableSet<Int>>()
    /** Session id -> (member id -> seat). */
    val seats = HashMap<Int, MutableMap<Int, Int>>()
    /** Session id -> members waiting, in order, with the option they chose (1 book for me, 2 tell me). */
    val waiting = HashMap<Int, MutableList<Pair<Int, Int>>>()
    /** How the centre's waiting lists work (notice, automatic booking, minutes), sent with the timetable. */
    val waitingRules: JsonObject? = seed?.getAsJsonObject("waitingListPermission")
    /** Whether the centre hides its classes' capacity and free places, sent with the timetable. */
    val permission: JsonObject? = seed?.getAsJsonObject("permission")
}

private val states = WeakHashMap<ClubData, BookingState>()

/** The booking state of this run of the data: a reset of the server starts it again from the seed. */
private val ClubData.booking: BookingState
    get() = states.getOrPut(this) { BookingState(bookingSeed()) }

/** Sessions whose waiting list [member] is on. */
internal fun ClubData.queuedSessions(member: Int): Set<Int> = booking.waiting.filterValues { queue -> queue.any { it.first == member } }.keys

/** [member]'s place on the waiting list of [session], as the timetable's and the diary's rows read it; null when not on it. */
internal fun ClubData.waitingText(session: Int, member: Int): String? = booking.waiting[session]?.let { queue ->
    queue.indexOfFirst { it.first == member }.takeIf { it >= 0 }?.let { "Waiting list: ${it + 1} of ${queue.size}" }
}

private fun bookingSeed(): JsonObject? {
    val text = System.getProperty("backend.seed")?.let { File(it).readText() }
        ?: ClubData::class.java.classLoader.getResourceAsStream("backend/seed.json")?.use { it.reader().readText() }
        ?: File("stubs/backend/backend/seed.json").takeIf { it.exists() }?.readText()
    return text?.let { Json.parse(it).asJsonObject.getAsJsonObject("booking") }
}

fun Routes.bookingRoutes() {
    // CalendarRepository.getCalendarBookingTypes -> CalendarBookingTypes: the activity groups of the centre's classes
    get("calendar_app_types") { call ->
        val center = call.centerOf(call.member())
        val state = call.data.booking
        val groups = call.data.classes.filter { it.center == center.id }
            .map { it.activity.get("idGroupActivity").asInt }.distinct().sorted()
        Reply.ok(groups.map { id ->
            Json.obj(
                "activityGroupCenterBasic" to Json.obj("id" to id),
                "activitiesGroupTranslate" to listOf(Json.obj("translate" to (state.groups[id] ?: "Group $id"))),
            )
        })
    }

    // FavoriteActivitiesRepository -> FavoriteActivities [{idActivity}]
    get("get_favorite_activities") { call ->
        val member = call.member()
        Reply.ok(call.data.booking.favorites[member.idUser].orEmpty().sorted().map { Json.obj("idActivity" to it) })
    }

    // AssignFavoriteActivitiesRepository: assign_favorite_activities/<activity id> -> AssignFavoriteActivitiesData
    post("assign_favorite_activities") { call ->
        val member = call.member()
        val activity = activityArg(call)
        call.data.booking.favorites.getOrPut(member.idUser) { mutableSetOf() } += activity
        Reply.ok(Json.obj("idActivity" to activity))
    }

    // DeleteFavoriteActivitiesRepository: delete_favorite_activities/<activity id>
    delete("delete_favorite_activities") { call ->
        val member = call.member()
        val activity = activityArg(call)
        if (call.data.booking.favorites[member.idUser]?.remove(activity) != true)
            throw ApiError(404, 7010, "This activity is not among your favourites")
        Reply.ok()
    }

    // BookingPlacesRepository: get_booking_places/<schedule id> -> MapsAndPlacesBooking, rows of {seat, state}
    get("get_booking_places") { call ->
        val member = call.member()
        val (template, _) = sessionArg(call)
        call.data.booking.mapped[template.id]?.let { return@get Reply.ok(Json.obj("bookingPlaceMap" to roomMap(call, template.capacity, it))) }
        val perRow = call.data.booking.numbered[template.id] ?: throw ApiError(409, 7011, "This class has no numbered places")
        val taken = seatsOf(call.data, call.arg(0).toInt())
        val places = (1..template.capacity).map { seat ->
            val owner = taken.entries.firstOrNull { it.value == seat }?.key
            Json.obj("seat" to seat, "state" to when (owner) {
                null -> 0
                member.idUser -> 2
                else -> 1
            })
        }
        Reply.ok(Json.obj("bookingPlaceNumbered" to places.chunked(perRow)))
    }

    // ValidateAccessRepository: validate_access/<schedule id>; open from 15 minutes before the start until the end
    get("validate_access") { call ->
        val member = call.member()
        val (template, date) = sessionArg(call)
        if (member.idUser !in call.data.bookings[call.arg(0).toInt()].orEmpty())
            throw ApiError(404, 7004, "You have no booking for this class")
        val now = LocalDateTime.now()
        if (now.isBefore(LocalDateTime.of(date, LocalTime.parse(template.timeStart)).minusMinutes(15)))
            throw ApiError(409, 7006, "Access opens 15 minutes before the class")
        if (now.isAfter(LocalDateTime.of(date, LocalTime.parse(template.timeEnd))))
            throw ApiError(409, 7005, "This class has already finished")
        Reply.ok()
    }

    // WaitingListEvent.addToWaitingList: add_waiting_list/<schedule id>, {"option"}
    post("add_waiting_list") { call ->
        val member = call.member()
        val (template, _) = sessionArg(call)
        val id = call.arg(0).toInt()
        val booked = call.data.bookings[id].orEmpty()
        if (member.idUser in booked) throw ApiError(409, 7002, "You have already booked this class")
        if (booked.size < template.capacity) throw ApiError(409, 1030, "There are places left in this class: book one")
        val queue = call.data.booking.waiting.getOrPut(id) { mutableListOf() }
        if (queue.any { it.first == member.idUser }) throw ApiError(409, 1030, "You are already on the waiting list")
        queue += member.idUser to (call.str("option")?.toIntOrNull() ?: 2)
        Reply.ok()
    }

    // WaitingListEvent.cancelWaitingList: cancel_waiting_list/<schedule id>
    delete("cancel_waiting_list") { call ->
        val member = call.member()
        val queue = call.data.booking.waiting[call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid class")]
        if (queue == null || !queue.removeAll { it.first == member.idUser })
            throw ApiError(404, 7012, "You are not on the waiting list of this class")
        Reply.ok()
    }

    // The centre's answers, with what this file keeps laid over each class: favourites, credits, seats, the waiting list
    val calendar = find("GET", "calendar_app")!!
    get("calendar_app") { call -> dress(call, calendar(call)) }
    val history = find("GET", "reservations_history_app")!!
    get("reservations_history_app") { call -> dress(call, history(call)) }

    // A class that costs credits takes them on booking (1120 when the member has too few, to buy credits or a fee; 1121
    // when the member has no credits at all, so only a fee), a numbered one a seat; a class at the same time as one
    // already booked is refused
    val book = find("POST", "book_activity")!!
    post("book_activity") { call ->
        val member = call.member()
        val (template, date) = sessionArg(call)
        val id = call.arg(0).toInt()
        val state = call.data.booking
        val price = state.prices[template.id] ?: 0
        val left = state.credits[member.idUser] ?: 0
        if (price > 0 && member.idUser !in call.data.bookings[id].orEmpty() && left < price) {
            val credited = member.idUser in state.credits
            return@post Reply(402, Json.obj("errors" to listOf(Json.obj(
                "code" to if (credited) 1120 else 1121,
                "message" to "This class costs $price credits and you have $left",
                "detail" to if (credited) "Buy credits or a fee that includes this class" else "Buy a fee that includes this class",
                "note" to "Buy a fee that includes this class",
            ))))
        }
        val clash = call.data.bookings.filter { (other, members) -> other != id && member.idUser in members }.keys
            .mapNotNull { call.data.session(it) }
            .firstOrNull { (other, day) -> day == date && other.timeStart < template.timeEnd && template.timeStart < other.timeEnd }
        if (clash != null) throw ApiError(409, 7015, "You already have ${clash.first.activity.get("name").asString} booked at ${clash.first.timeStart}")
        // A place picked on a room map comes as the booking's comment: the place's id
        val seat = call.obj().get("seat")?.takeIf { !it.isJsonNull }?.asInt
            ?: call.str("comment")?.toIntOrNull()?.takeIf { template.id in state.mapped }
        if (template.id in state.numbered) {
            if (seat == null || seat !in 1..template.capacity) throw ApiError(400, 7013, "Choose a place")
            if (seatsOf(call.data, id).any { it.value == seat && it.key != member.idUser }) throw ApiError(409, 7014, "This place is taken")
        }
        val reply = book(call)
        if (reply.status == 200) {
            if (price > 0) state.credits[member.idUser] = left - price
            if (seat != null && (template.id in state.numbered || template.id in state.mapped)) state.seats.getOrPut(id) { HashMap() }[member.idUser] = seat
            state.waiting[id]?.removeAll { it.first == member.idUser }
        }
        dress(call, reply)
    }

    // Cancelling gives the credits back, frees the seat and books the first of the waiting list who asked for it
    for (method in listOf("POST", "DELETE")) {
        val cancel = find(method, "delete_booking")!!
        val wrapped: Handler = { call ->
            val member = call.member()
            val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid class")
            val reply = cancel(call)
            val (template, _) = call.data.session(id)!!
            val state = call.data.booking
            state.prices[template.id]?.let { state.credits[member.idUser] = (state.credits[member.idUser] ?: 0) + it }
            state.seats[id]?.remove(member.idUser)
            val next = state.waiting[id]?.firstOrNull { it.second == 1 }
            if (next != null) {
                state.waiting[id]!!.remove(next)
                call.data.bookings.getOrPut(id) { mutableListOf() } += next.first
                BookingHub.send(next.first, "scheduleBookingBooked", Json.gson.toJson(Json.obj("idSchedule" to id, "message" to "Booked from the waiting list")))
            }
            reply
        }
        if (method == "POST") post("delete_booking", wrapped) else delete("delete_booking", wrapped)
    }

    inductionRoutes()
}

private fun activityArg(call: Call): Int {
    val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid activity")
    if (call.data.classes.none { it.activity.get("id")?.asInt == id }) throw ApiError(404, 7009, "This activity does not exist")
    return id
}

private fun sessionArg(call: Call) = call.arg(0).toIntOrNull()?.let { call.data.session(it) }
    ?: throw ApiError(404, 7001, "This class does not exist")

/** The room map of a session: its places laid [perRow] to a row, each free, taken or the member's. */
private fun roomMap(call: Call, capacity: Int, perRow: Int): JsonObject {
    val taken = seatsOf(call.data, call.arg(0).toInt())
    val member = call.member().idUser
    val positions = (1..capacity).map { seat ->
        val owner = taken.entries.firstOrNull { it.value == seat }?.key
        Json.obj(
            "id" to "$seat", "name" to "Puesto $seat", "state" to when (owner) { null -> 0; member -> 2; else -> 1 },
            "positionX" to (seat - 1) % perRow, "positionY" to (seat - 1) / perRow, "idCategoryMachine" to 0, "isEnabled" to (owner == null),
        )
    }
    return Json.obj("map" to Json.obj("numberRows" to (capacity + perRow - 1) / perRow, "numberColumns" to perRow), "positions" to positions, "items" to emptyList<Any>())
}

/** Seats of a session: those chosen, then the lowest free ones for members booked without choosing. */
private fun seatsOf(data: ClubData, id: Int): Map<Int, Int> {
    val chosen = data.booking.seats[id].orEmpty()
    val result = LinkedHashMap(chosen)
    var next = 1
    for (member in data.bookings[id].orEmpty()) {
        if (member in result) continue
        while (next in result.values) next++
        result[member] = next
    }
    return result
}

/** Lays the member's favourites, credit prices, seats and waiting list over the schedules of a reply. */
private fun dress(call: Call, reply: Reply): Reply {
    if (reply.status != 200) return reply
    val member = call.member()
    val state = call.data.booking
    val favorites = state.favorites[member.idUser].orEmpty()
    fun dressOne(schedule: JsonObject) {
        val id = schedule.get("id").asInt
        val template = call.data.session(id)?.first ?: return
        schedule.addProperty("favorite", schedule.getAsJsonObject("activity").get("id").asInt in favorites)
        val info = schedule.getAsJsonObject("bookingInfo")
        val price = state.prices[template.id] ?: 0
        info.addProperty("isPayment", price > 0)
        info.addProperty("amountCredits", price)
        state.numbered[template.id]?.let {
            info.addProperty("isNumberedSeat", true)
            info.addProperty("seatByRow", it)
        }
        if (template.id in state.mapped) info.addProperty("isNumberedSeat", true)
        val queue = state.waiting[id].orEmpty()
        val place = queue.indexOfFirst { it.first == member.idUser }
        // The row's states: 14 a full class whose waiting list the member may join, 15 the member on it; a class
        // that has started (0) stays past
        if (place >= 0 && schedule.get("bookingState").asInt != 0) {
            schedule.addProperty("bookingState", 15)
            schedule.addProperty("bookingStateText", "Leave the waiting list")
            schedule.addProperty("bookingWaitType", queue[place].second)
            schedule.addProperty("orderBookingWaitText", call.data.waitingText(id, member.idUser))
        } else if (schedule.get("bookingState").asInt == 8) {
            schedule.addProperty("bookingState", 14)
            schedule.addProperty("bookingStateText", "Join the waiting list")
        }
    }
    val body = reply.body as? JsonObject ?: return reply
    if (body.has("calendar")) {
        state.waitingRules?.let { body.add("waitingListPermission", it.deepCopy()) }
        state.permission?.let { body.add("permission", it.deepCopy()) }
        body.getAsJsonArray("calendar").forEach { day ->
            (day.asJsonObject.get("schedules") as? JsonArray)?.forEach { dressOne(it.asJsonObject) }
        }
    } else if (body.has("bookingInfo")) {
        dressOne(body)
    }
    return reply
}
