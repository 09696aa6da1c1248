// Stand-in for the club's REST server: centre information, the class timetable and bookings.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

private val DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd")
private val SLASHED_DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd")

fun Routes.centerRoutes() {
    // ContactDetailsCenterRepository -> ContactDetailsCenter of the centre in X-idcenter
    get("get_contact_details_center") { call ->
        val center = call.centerOf(call.member())
        Reply.ok(center.contact)
    }

    // CalendarRepository.getCalendarApp: calendar_app?startDate=yyyy/MM/dd&endDate=yyyy/MM/dd -> CalendarData
    get("calendar_app") { call ->
        val member = call.member()
        val center = call.centerOf(member)
        val start = day(call.query["startDate"] ?: call.args.take(3).joinToString("/"))
        val end = call.query["endDate"]?.let(::day) ?: start
        if (end.isBefore(start) || end.toEpochDay() - start.toEpochDay() > 62) throw ApiError(400, 2, "Invalid date range")
        val days = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }
        Reply.ok(Json.obj("calendar" to days.map { date ->
            val schedules = call.data.classes
                .filter { it.center == center.id && it.fallsOn(date) }
                .sortedBy { it.timeStart }
                .map { schedule(call.data, it, date, member) }
            Json.obj("dateProgram" to date.format(DAY), "schedules" to schedules)
        }.filter { it.getAsJsonArray("schedules").size() > 0 }.toList()))
    }

    // ReservationHistoryRepository -> ReservationHistoryData: the member's booked sessions, and those whose waiting list they are on, by date
    get("reservations_history_app") { call ->
        val member = call.member()
        val booked = (call.data.bookings.filterValues { member.idUser in it }.keys + call.data.queuedSessions(member.idUser))
            .mapNotNull { call.data.session(it) }
        Reply.ok(Json.obj("calendar" to booked.groupBy { it.second }.toSortedMap().map { (date, sessions) ->
            Json.obj(
                "dateProgram" to date.format(DAY),
                "schedules" to sessions.sortedBy { it.first.timeStart }.map { schedule(call.data, it.first, date, member) },
            )
        }))
    }

    // BookActivityRepository: book_activity/<schedule id>, BookingParams(affiliateId, seat, sportCenterApp, comment)
    post("book_activity") { call ->
        val member = call.member()
        val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid class")
        val (template, date) = call.data.session(id) ?: throw ApiError(404, 7001, "This class does not exist")
        if (template.center !in member.centers) throw ApiError(403, 1125, "You are not registered in this centre")
        if (started(template, date)) throw ApiError(409, 7005, "This class has already started")
        val booked = call.data.bookings.getOrPut(id) { mutableListOf() }
        if (member.idUser in booked) throw ApiError(409, 7002, "You have already booked this class")
        if (booked.size >= template.capacity) throw ApiError(409, 7003, "This class is full")
        booked += member.idUser
        BookingHub.send(member.idUser, "scheduleBookingBooked", Json.gson.toJson(Json.obj("idSchedule" to id, "message" to "Booking confirmed")))
        Reply.ok(schedule(call.data, template, date, member))
    }

    // DeleteBookingRepository: delete_booking/<schedule id>, {"connectionClientId"}
    val cancel: Handler = { call ->
        val member = call.member()
        val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid class")
        val (template, date) = call.data.session(id) ?: throw ApiError(404, 7001, "This class does not exist")
        val booked = call.data.bookings[id]
        if (booked == null || member.idUser !in booked) throw ApiError(404, 7004, "You have no booking for this class")
        if (started(template, date)) throw ApiError(409, 7005, "This class has already started")
        booked.remove(member.idUser)
        BookingHub.send(member.idUser, "scheduleBookingCanceled", call.str("connectionClientId") ?: id.toString())
        Reply.ok()
    }
    post("delete_booking", cancel)
    delete("delete_booking", cancel)
}

private fun day(text: String): LocalDate = try {
    if (text.contains('/')) LocalDate.parse(text, SLASHED_DAY) else LocalDate.parse(text, DAY)
} catch (e: Exception) {
    throw ApiError(400, 2, "Invalid date: $text")
}

private fun started(template: ClassTemplate, date: LocalDate) =
    !LocalDateTime.of(date, LocalTime.parse(template.timeStart)).isAfter(LocalDateTime.now())

/** One Schedule as the timetable and reservations read it; bookingState 1 bookable, 3 booked, 8 full, 0 past; a
 *  booked class streamed (12) or with a workout (16) is open from 15 minutes before its start until its end. */
private fun schedule(data: ClubData, template: ClassTemplate, date: LocalDate, member: Member): JsonObject {
    val id = data.sessionId(template, date)
    val booked = data.bookings[id].orEmpty()
    val mine = member.idUser in booked
    val past = started(template, date)
    val now = LocalDateTime.now()
    val open = mine && !now.isBefore(LocalDateTime.of(date, LocalTime.parse(template.timeStart)).minusMinutes(15)) &&
        !now.isAfter(LocalDateTime.of(date, LocalTime.parse(template.timeEnd)))
    val state = when {
        open && template.urlStreaming.isNotEmpty() -> 12
        open && template.idWorkout != null -> 16
        past -> 0
        mine -> 3
        booked.size >= template.capacity -> 8
        else -> 1
    }
    val minutes = LocalTime.parse(template.timeStart).until(LocalTime.parse(template.timeEnd), java.time.temporal.ChronoUnit.MINUTES)
    return Json.obj(
        "id" to id,
        "timeStart" to template.timeStart,
        "timeEnd" to template.timeEnd,
        "duration" to minutes,
        "activity" to template.activity,
        "room" to Json.obj("room" to template.room),
        "staff" to template.staff,
        "scaleDifficulty" to Json.obj("name" to template.level),
        "capacityAssistant" to template.capacity,
        "bookingState" to state,
        "bookingStateText" to when (state) {
            1 -> "Book"
            3 -> "Cancel booking"
            12 -> "Access"
            16 -> "Start workout"
            8 -> "Full"
            else -> ""
        },
        "favorite" to false,
        "bookingInfo" to Json.obj(
            "idSchedule" to id,
            "bookedPlaces" to booked.size,
            "isReservable" to (state == 1 || state == 3),
            "isNumberedSeat" to false,
            "seatByRow" to 0,
            "isPayment" to false,
            "amountCredits" to 0,
            "isStreaming" to template.urlStreaming.isNotEmpty(),
            "urlStreaming" to template.urlStreaming.ifEmpty { null }, // a class not streamed has no address (null, not "")
            "idWorkout" to template.idWorkout,
        ),
    )
}
