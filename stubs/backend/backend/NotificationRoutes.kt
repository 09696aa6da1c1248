// Stand-in for the club's REST server: the member's push notification history and its read marks.
package backend

import java.util.WeakHashMap

class PushRecord(val idPush: Int, val member: Int, val message: String, val dateSent: String, var isRead: Boolean)

private val notificationStates = WeakHashMap<ClubData, MutableList<PushRecord>>()

/** The pushes sent so far (seed.json "notifications"), per ClubData. */
fun ClubData.notifications(): MutableList<PushRecord> = synchronized(notificationStates) {
    notificationStates.getOrPut(this) {
        seedArray("notifications").map { it.asJsonObject }.mapTo(mutableListOf()) {
            PushRecord(it["idPush"].asInt, it["member"].asInt, it["message"].asString, it["dateSent"].asString, it["isRead"].asBoolean)
        }
    }
}

/** Records a push to [member], as the club's push service would when it sends one; returns its id. */
fun ClubData.sendPush(member: Int, message: String, dateSent: String): Int {
    val list = notifications()
    val id = (list.maxOfOrNull { it.idPush } ?: 0) + 1
    list += PushRecord(id, member, message, dateSent, false)
    return id
}

fun Routes.notificationRoutes() {
    // NotificationsHistoryRepository.getNotificationHistory -> NotificationsHistoryList: one item a day of the club
    // (dateSent at midnight), each with that day's pushes (sent in UTC); ?pageSize=&page= when the app sends them, page being how
    // many days to skip (the history asks from 0, then from the days it already shows)
    get("get_notifications_history") { call ->
        val member = call.member()
        val days = call.data.notifications().filter { it.member == member.idUser }
            .groupBy { clubTimeOf(it.dateSent.removeSuffix("Z") + "Z").toLocalDate().toString() }
            .toSortedMap(reverseOrder())
            .map { (day, pushes) ->
                Json.obj(
                    "dateSent" to "${day}T00:00:00",
                    "push" to pushes.sortedByDescending { it.dateSent }.map {
                        Json.obj("idPush" to it.idPush, "message" to it.message, "dateSent" to it.dateSent, "isRead" to it.isRead)
                    },
                )
            }
        val pageSize = call.query["pageSize"]?.toIntOrNull()
        val page = call.query["page"]?.toIntOrNull() ?: 0
        Reply.ok(if (pageSize == null) days else days.drop(page).take(pageSize))
    }

    put("mark_all_notification_as_read") { call ->
        val member = call.member()
        call.data.notifications().filter { it.member == member.idUser }.forEach { it.isRead = true }
        Reply.ok()
    }

    // mark_notification_as_read/<idPush> (or ?idPush=)
    put("mark_notification_as_read") { call ->
        val member = call.member()
        val id = (call.args.firstOrNull() ?: call.query["idPush"])?.toIntOrNull() ?: throw ApiError(400, 2, "Missing notification")
        val push = call.data.notifications().firstOrNull { it.idPush == id && it.member == member.idUser }
            ?: throw ApiError(404, 9001, "This notification does not exist")
        push.isRead = true
        Reply.ok()
    }
}
