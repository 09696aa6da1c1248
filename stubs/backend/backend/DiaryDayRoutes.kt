// Stand-in for the club's REST server: the diary's day cards (the member's coming classes, last weight, assistant progress).
package backend

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit

/** The member named in the path must be the one signed in. */
private fun Call.pathMember(): Member {
    val member = member()
    if (arg(0).toIntOrNull() != member.idUser) throw ApiError(403, 3, "This data belongs to another member")
    return member
}

fun Routes.diaryDayRoutes() {
    pollRoutes()

    // ScheduleTaskRepository.getSheduleTask: get_shedules/{idUser}, the classes the member has booked or waits for from now on, then their induction tasks, the external activities and the video calls they hold
    get("get_shedules") { call ->
        val member = call.pathMember()
        val now = LocalDateTime.now()
        val items = (call.data.bookings.filterValues { member.idUser in it }.keys + call.data.queuedSessions(member.idUser))
            .mapNotNull { id -> call.data.session(id)?.let { id to it } }
            .map { (id, session) -> Triple(id, session.first, LocalDateTime.of(session.second, LocalTime.parse(session.first.timeStart))) }
            .filter { !it.third.isBefore(now) }
            .sortedBy { it.third }
            .map { (id, template, start) ->
                val queued = call.data.waitingText(id, member.idUser) // joined from the timetable (add_waiting_list)
                Json.obj(
                    "id" to id,
                    "idAction" to template.activity.get("id")?.asInt,
                    "action" to if (queued != null) 2 else 1, // a place on the waiting list: ACTIVITY_WAIT_QUEUE, whose row shows orderBookingWaitText
                    "name" to template.activity.get("name")?.asString,
                    "description" to template.activity.get("description")?.asString,
                    "date" to utcStamp(start),
                    "duration" to ChronoUnit.MINUTES.between(LocalTime.parse(template.timeStart), LocalTime.parse(template.timeEnd)),
                    "room" to template.room,
                    "staff" to listOf(template.staff.get("name")?.asString, template.staff.get("lastName")?.asString).filterNotNull().joinToString(" "),
                    "url" to null,
                    "urlImage" to null,
                    "orderBookingWaitText" to queued,
                )
            }
        Reply.ok(Json.arr(items + call.data.inductionDiaryItems(member) + call.data.externalDiaryItems(member) + call.data.videoCallDiaryItems(member)))
    }

    // CurrentWeightRepository.getCurrentWeight: get_current_weight/{idUser}, the newest weighing by date (of equal dates, the last sent)
    get("get_current_weight") { call ->
        val member = call.pathMember()
        val last = HealthStore.weighings(call.data, member.idUser).sortedBy { it.get("date").asString }.lastOrNull()
            ?: throw ApiError(404, 4004, "No weighing registered yet")
        Reply.ok(Json.obj("weight" to last.get("weight").asDouble))
    }

    // AssistantProgressRepository.getAssistantProgressData: assistant_progress_data/{idUser}, the first steps done
    get("assistant_progress_data") { call ->
        val member = call.pathMember()
        val steps = listOf(member.emailVerified, member.acceptedLOPD, member.answeredOnBoarding,
            call.data.bookings.values.any { member.idUser in it })
        val done = steps.count { it }
        Reply.ok(Json.obj("completedTasks" to done, "totalTasks" to steps.size, "percentageProgress" to done * 100 / steps.size))
    }
}
