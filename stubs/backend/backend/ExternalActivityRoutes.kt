// Stand-in for the club's REST server: cancelling an external activity (a web class or a service booked with a member of staff).
package backend

import java.util.WeakHashMap

/** The external activities each member holds a place in: idStaffAssignTask -> idTask (the class or service). */
private class ExternalState {
    val booked = HashMap<Int, MutableMap<Int, Int>>()
}

private val externalStates = WeakHashMap<ClubData, ExternalState>()

/** Every member starts with one web class (staff assignment 501, task 71) and one service (502, task 72). */
private fun ClubData.externalOf(member: Member): MutableMap<Int, Int> =
    externalStates.getOrPut(this) { ExternalState() }.booked.getOrPut(member.idUser) { mutableMapOf(501 to 71, 502 to 72) }

fun Routes.externalActivityRoutes() {
    // TaskServiceRepository.cancelService: cancel_shedule_service_by_idStaffAssignTask/{idStaffAssignTask}/{idService}
    put("cancel_shedule_service_by_idStaffAssignTask") { call ->
        val member = call.member()
        val booked = call.data.externalOf(member)
        val id = call.arg(0).toIntOrNull()
        // A video call booked with a member of staff, cancelled from its screen: its booking, then its service
        if (call.data.cancelVideoCall(member, id, call.arg(1).toIntOrNull())) return@put Reply.ok()
        if (id == null || booked[id] != call.arg(1).toIntOrNull()) throw ApiError(404, 8007, "This booking does not exist")
        booked.remove(id)
        Reply.ok()
    }

    // TaskServiceRepository.cancelTaskService: cancel_shedule_task_by_idStaffAssignTask/{idUser}/{idStaffAssignTask}/{idTask}, an external activity's or an induction task's
    put("cancel_shedule_task_by_idStaffAssignTask") { call ->
        val member = call.member()
        if (call.arg(0).toIntOrNull() != member.idUser) throw ApiError(403, 1, "This booking is not yours")
        val booked = call.data.externalOf(member)
        val id = call.arg(1).toIntOrNull()
        // An induction task booked with a member of staff, cancelled from its diary row
        if (call.data.cancelInduction(member, id, call.arg(2).toIntOrNull())) return@put Reply.ok()
        if (id == null || booked[id] != call.arg(2).toIntOrNull()) throw ApiError(404, 8007, "This booking does not exist")
        booked.remove(id)
        Reply.ok()
    }
}

/** Whether the member still holds the external activity of this staff assignment (for checks). */
fun ClubData.holdsExternalActivity(member: Member, idStaffAssignTask: Int): Boolean = externalOf(member).containsKey(idStaffAssignTask)

/**
 * The diary's rows for the external activities the member still holds (get_shedules): the web class, tomorrow at
 * 10:30 UTC with its link, and the service booked with a member of staff.
 */
fun ClubData.externalDiaryItems(member: Member): List<com.google.gson.JsonObject> {
    val start = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atTime(10, 30).toString() + ":00Z"
    val rows = mapOf(
        501 to Json.obj("name" to "Pilates online", "action" to 5, "date" to start, "duration" to 45,
            "url" to "https://classes.example.com/pilates", "staff" to "Marta Ruiz", "description" to "Mat pilates for every level, from home"),
        502 to Json.obj("name" to "Nutrition advice", "action" to 4, "date" to start.replace("T10:30", "T17:00"), "duration" to 30,
            "staff" to "Marta Ruiz"),
    )
    return externalOf(member).mapNotNull { (assignment, task) ->
        rows[assignment]?.deepCopy()?.apply { addProperty("id", task); addProperty("idAction", assignment) }
    }
}

/** A service the member holds as its schedule entry (GetSheduleTask), which its screen asks for by the staff assignment. */
fun ClubData.externalScheduleTask(member: Member, idStaffAssignTask: Int?): com.google.gson.JsonObject? =
    externalDiaryItems(member).firstOrNull { it.get("idAction").asInt == idStaffAssignTask }?.let { row ->
        val (name, lastName) = row.get("staff").asString.split(' ', limit = 2)
        Json.obj("idStaffAssignTask" to idStaffAssignTask, "dateTime" to row.get("date").asString, "task" to Json.obj("name" to row.get("name").asString),
            "staff" to Json.obj("id" to 0, "name" to name, "lastName" to lastName), "rooms" to emptyList<Any>())
    }
