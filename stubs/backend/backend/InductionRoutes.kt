// Stand-in for the club's REST server: the induction (onboarding) tasks a new member books with a member of staff.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.WeakHashMap

/** An induction task every member has to book and then attend. */
private class InductionTask(val id: Int, val name: String, val description: String, val duration: Int, val color: String)

private val TASKS = listOf(
    InductionTask(1, "Entrevista inicial", "Tus objetivos y tu historial", 30, "#2196F3"),
    InductionTask(2, "Valoración física", "Medidas y pruebas de condición", 45, "#FF9800"),
)

/** A task booked with a member of staff: idStaffAssignTask is its id. */
private class Appointment(val id: Int, val member: Int, val task: InductionTask, val staff: JsonObject, val room: String, val start: LocalDateTime)

private class InductionState {
    val appointments = mutableListOf<Appointment>()
    var nextId = 1
}

private val inductionStates = WeakHashMap<ClubData, InductionState>()
private val ClubData.induction: InductionState get() = inductionStates.getOrPut(this) { InductionState() }

private fun Call.task(index: Int): InductionTask =
    TASKS.firstOrNull { it.id == arg(index).toIntOrNull() } ?: throw ApiError(404, 8001, "This induction task does not exist")

/** The staff of the member's centre, each with the room of their first class. */
private fun Call.staffOf(member: Member): List<Pair<JsonObject, String>> {
    val center = centerOf(member).id
    return data.classes.filter { it.center == center }.distinctBy { it.staff.get("id")?.asInt }.map { it.staff to it.room }
}

private fun Appointment.json() = Json.obj(
    "idStaffAssignTask" to id,
    "dateTime" to utcStamp(start),
    "task" to Json.obj("name" to task.name, "color" to task.color),
    "staff" to Json.obj("id" to staff.get("id")?.asInt, "name" to staff.get("name")?.asString, "lastName" to staff.get("lastName")?.asString),
    "rooms" to listOf(Json.obj("room" to room)),
)

fun Routes.inductionRoutes() {
    // BraveVanRepository.getOnBoardingTasks: get_onboarding_tasks/{idUser}; state 0 to book, 1 booked
    get("get_onboarding_tasks") { call ->
        val member = call.member()
        val booked = call.data.induction.appointments.filter { it.member == member.idUser }
        Reply.ok(Json.arr(TASKS.map { task ->
            val appointment = booked.firstOrNull { it.task == task }
            Json.obj(
                "idTask" to task.id, "idMemberGroupTask" to (appointment?.id ?: 0), "name" to task.name,
                "description" to task.description, "state" to if (appointment != null) 1 else 0, "duration" to task.duration,
                "color" to task.color, "dateRecommended" to null, "dateTimeScheduled" to appointment?.start?.let(::utcStamp),
                "dateValidated" to null,
            )
        }))
    }

    // BraveVanRepository.getTaskAvailability: get_task_available/{idUser}/{idTask}/{date}, free hours from 10 to 13 per staff
    get("get_task_available") { call ->
        val member = call.member()
        val task = call.task(1)
        // The first request sends the moment the screen opened (UTC, with its Z), the week selector a day
        val date = try { call.arg(2).let { if (it.endsWith("Z")) clubTimeOf(it).toLocalDate() else LocalDate.parse(it.take(10)) } } catch (e: Exception) { throw ApiError(400, 8002, "Choose a day") }
        if (date.isBefore(LocalDate.now())) throw ApiError(400, 8003, "This day has already gone")
        val taken = call.data.induction.appointments
        Reply.ok(Json.arr(call.staffOf(member).map { (staff, room) ->
            val times = (10..13).map { LocalDateTime.of(date, LocalTime.of(it, 0)) }
                .filter { start -> start.isAfter(LocalDateTime.now()) && taken.none { it.staff.get("id") == staff.get("id") && it.start == start } }
            Json.obj("staff" to staff, "rooms" to listOf(Json.obj("room" to room)), "duration" to task.duration,
                "availableTimes" to times.map(::utcStamp))
        }.filter { it.getAsJsonArray("availableTimes").size() > 0 }))
    }

    // BraveVanRepository.sheduleTaskMember: shedule_task_member/{idUser} {sheduleId: staff id, tasksId, status, observations: the start}
    post("shedule_task_member") { call ->
        val member = call.member()
        val body = call.obj()
        val task = TASKS.firstOrNull { it.id == body.get("tasksId")?.asInt } ?: throw ApiError(404, 8001, "This induction task does not exist")
        val (staff, room) = call.staffOf(member).firstOrNull { it.first.get("id")?.asInt == body.get("sheduleId")?.asInt }
            ?: throw ApiError(404, 8004, "This member of staff is not at your centre")
        val start = try { clubTimeOf(call.required("observations")) } catch (e: Exception) { throw ApiError(400, 8002, "Choose a time") }
        val state = call.data.induction
        if (state.appointments.any { it.member == member.idUser && it.task == task }) throw ApiError(409, 8005, "You have already booked this task")
        if (state.appointments.any { it.staff.get("id") == staff.get("id") && it.start == start }) throw ApiError(409, 8006, "This time is no longer free")
        state.appointments += Appointment(state.nextId++, member.idUser, task, staff, room, start)
        Reply.ok()
    }

    // BraveVanRepository.getSheduleTask: get_shedule_task/{idUser}/{idStaffAssignTask}/{idTask}
    get("get_shedule_task") { call ->
        val member = call.member()
        val appointment = call.data.induction.appointments.firstOrNull {
            it.member == member.idUser && it.id == call.arg(1).toIntOrNull() && it.task.id == call.arg(2).toIntOrNull()
        } ?: throw ApiError(404, 8007, "This booking does not exist")
        Reply.ok(appointment.json())
    }

    // TaskServiceRepository.getTaskService: get_shedule_task_by_idStaffAssignTask/{idUser}/{idStaffAssignTask}: an induction task's or a held service's
    get("get_shedule_task_by_idStaffAssignTask") { call ->
        val member = call.member()
        val appointment = call.data.induction.appointments.firstOrNull { it.member == member.idUser && it.id == call.arg(1).toIntOrNull() }
        Reply.ok(appointment?.json() ?: call.data.externalScheduleTask(member, call.arg(1).toIntOrNull())
            ?: throw ApiError(404, 8007, "This booking does not exist"))
    }

    // BraveVanRepository.cancelSheduleTask: cancel_shedule_task/{idUser}/{idStaffAssignTask} {sheduleId}
    put("cancel_shedule_task") { call ->
        val member = call.member()
        val removed = call.data.induction.appointments.removeIf { it.member == member.idUser && it.id == call.arg(1).toIntOrNull() }
        if (!removed) throw ApiError(404, 8007, "This booking does not exist")
        Reply.ok()
    }
}

/**
 * The diary's rows for the induction tasks the member has booked from now on (get_shedules), as INDUCTION_TASK (3):
 * the task is the row's id and its booking (idStaffAssignTask) its idAction, which the row's booking detail reads and cancels.
 */
fun ClubData.inductionDiaryItems(member: Member): List<JsonObject> =
    induction.appointments.filter { it.member == member.idUser && !it.start.isBefore(LocalDateTime.now()) }.sortedBy { it.start }.map {
        Json.obj(
            "id" to it.task.id, "idAction" to it.id, "action" to 3, "name" to it.task.name, "description" to it.task.description,
            "date" to utcStamp(it.start), "duration" to it.task.duration, "room" to it.room,
            "staff" to listOfNotNull(it.staff.get("name")?.asString, it.staff.get("lastName")?.asString).joinToString(" "),
        )
    }

/** Cancels the member's induction task booked as this staff assignment (the diary's cancel); false when they hold none. */
fun ClubData.cancelInduction(member: Member, idStaffAssignTask: Int?, idTask: Int?): Boolean =
    induction.appointments.removeIf { it.member == member.idUser && it.id == idStaffAssignTask && it.task.id == idTask }
