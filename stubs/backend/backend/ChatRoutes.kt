// Stand-in for the club's REST server: chat with the club's professionals (conversations, messages) and video call rooms.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap

/** A message of a conversation; a file sent through the chat service has its media sid and name (and maybe no body). */
class ChatMessage(val id: String, val author: String, val body: String?, val dateCreated: String, val index: Long,
                  val mediaSid: String? = null, val fileName: String? = null)

class ChatConversation(val id: String, val member: Int, val staff: Int) {
    val messages = mutableListOf<ChatMessage>()
    /** Index of the last message the member has read. */
    var readIndex = -1L
}

/** The chat state of one ClubData (so ClubServer.reset() starts it again from the seed). */
class ChatState(seedCategories: JsonArray, seedConversations: JsonArray) {
    val categories: JsonArray = seedCategories
    val conversations = mutableListOf<ChatConversation>()
    /** Member id -> id of the video call room a professional opened for them. */
    val rooms = HashMap<Int, String>()
    /** Room id -> the professional who opened it. */
    val callers = HashMap<String, Int>()
    /** The seeded video call bookings (idBooking) their members have cancelled. */
    val cancelledVideoCalls = HashSet<Int>()

    init {
        seedConversations.map { it.asJsonObject }.forEach { c ->
            val conversation = ChatConversation(c["id"].asString, c["member"].asInt, c["staff"].asInt)
            c.getAsJsonArray("messages").map { it.asJsonObject }.forEach { m ->
                conversation.add(m["author"].asString, m["body"].asString, m["dateCreated"].asString)
            }
            // The seeded member's own messages are read; the professional's last one is not
            conversation.readIndex = conversation.messages.lastOrNull { it.author == conversation.member.toString() }?.index ?: -1
            conversations += conversation
        }
    }

    fun staffName(staffId: Int): String = categories.map { it.asJsonObject }
        .flatMap { it.getAsJsonArray("staff").map { s -> s.asJsonObject } }
        .firstOrNull { it["idUser"].asInt == staffId }?.get("name")?.asString ?: "Staff $staffId"
}

fun ChatConversation.add(author: String, body: String?, date: String = now(), mediaSid: String? = null, fileName: String? = null): ChatMessage =
    ChatMessage("$id-${messages.size}", author, body, date, messages.size.toLong(), mediaSid, fileName).also { messages += it }

/** A message (text or file) of the chat service's conversation [sid], as its webhook posts it; the member's own is read. */
fun ChatState.received(sid: String, message: com.twilio.conversations.Message) {
    val conversation = conversations.firstOrNull { it.id == sid } ?: return
    if (message.body == null && message.mediaSid == null) return
    val sent = conversation.add(message.author, message.body, message.dateCreatedAsDate.toInstant().truncatedTo(ChronoUnit.SECONDS).toString(),
        message.mediaSid, message.mediaFileName)
    if (message.author == conversation.member.toString()) conversation.readIndex = sent.index
}

private fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

private val chatStates = WeakHashMap<ClubData, ChatState>()

fun ClubData.chat(): ChatState = synchronized(chatStates) {
    chatStates.getOrPut(this) { ChatState(seedArray("chatCategories"), seedArray("chatConversations")) }
}

/** A top-level array of seed.json that ClubData does not read itself (same places as ClubData.load). */
internal fun seedArray(key: String): JsonArray {
    val text = System.getProperty("backend.seed")?.let { File(it).readText() }
        ?: ClubData::class.java.classLoader.getResourceAsStream("backend/seed.json")?.use { it.reader().readText() }
        ?: File("stubs/backend/backend/seed.json").takeIf { it.exists() }?.readText()
        ?: return JsonArray()
    return (Json.parse(text) as JsonObject).getAsJsonArray(key) ?: JsonArray()
}

private fun message(m: ChatMessage) = Json.obj(
    "id" to m.id, "body" to m.body, "author" to m.author, "dateCreated" to m.dateCreated, "index" to m.index,
    "media" to listOfNotNull(m.mediaSid?.let { Json.obj("sid" to it, "fileName" to m.fileName.orEmpty()) }),
)

/** ConversationActiveDtoItem: the professional is the provider, the member the staffCode side. */
private fun item(state: ChatState, c: ChatConversation) = Json.obj(
    "id" to c.id,
    "providerName" to state.staffName(c.staff),
    "providerStaffCode" to c.staff.toString(),
    "staffCode" to c.member.toString(),
    "image" to null,
    "unreadMessages" to c.messages.count { it.index > c.readIndex && it.author != c.member.toString() },
    "status" to true,
    "date" to c.messages.lastOrNull()?.dateCreated,
    "messages" to c.messages.map(::message),
)

private fun Call.conversation(state: ChatState, member: Member): ChatConversation {
    val id = args.firstOrNull() ?: query["idConversation"] ?: throw ApiError(400, 2, "Missing conversation")
    return state.conversations.firstOrNull { it.id == id && it.member == member.idUser }
        ?: throw ApiError(404, 8001, "This conversation does not exist")
}

/** The professional [staff] calls [member]: opens a room for them and returns its id. */
fun ChatState.call(member: Int, staff: Int): String = "room-$member-$staff".also { rooms[member] = it; callers[it] = staff }

/** Opens (or finds) the member's conversation with a professional; also used to simulate a professional writing. */
fun ChatState.conversationWith(member: Int, staff: Int): ChatConversation =
    conversations.firstOrNull { it.member == member && it.staff == staff }
        ?: ChatConversation("conv-$member-$staff", member, staff).also { conversations += it }

fun Routes.chatRoutes() {
    // ChatRepository.getProfessionalCategories -> List<ProfessionalCategoryDto>
    get("chat_professional_categories") { call ->
        call.member()
        Reply.ok(call.data.chat().categories)
    }

    // ConversationActiveRepository.fetchConversationsActive -> ConversationActiveDto, newest first
    get("chat_conversations_active") { call ->
        val member = call.member()
        val state = call.data.chat()
        Reply.ok(state.conversations.filter { it.member == member.idUser }
            .sortedByDescending { it.messages.lastOrNull()?.dateCreated ?: "" }
            .map { item(state, it) })
    }

    // ConversationActiveRepository.getConversationActive: chat_conversation_active/<id>
    get("chat_conversation_active") { call ->
        val state = call.data.chat()
        Reply.ok(item(state, call.conversation(state, call.member())))
    }

    // ChatRepository.getLastMessages: chat_conversation_messages/<id>?pageSize=&lastMessageId= -> ConversationDto;
    // reading a page marks the conversation read
    get("chat_conversation_messages") { call ->
        val state = call.data.chat()
        val conversation = call.conversation(state, call.member())
        val pageSize = call.query["pageSize"]?.toIntOrNull()?.coerceAtLeast(1) ?: 30
        val end = call.query["lastMessageId"]?.let { last -> conversation.messages.indexOfFirst { it.id == last } }
            ?.takeIf { it >= 0 } ?: conversation.messages.size
        val start = (end - pageSize).coerceAtLeast(0)
        conversation.readIndex = maxOf(conversation.readIndex, conversation.messages.lastOrNull()?.index ?: -1)
        Reply.ok(Json.obj(
            "messages" to conversation.messages.subList(start, end).map(::message),
            "nextPage" to if (start > 0) start else null,
            "token" to conversation.messages.getOrNull(start)?.id,
        ))
    }

    // A message the member sends: chat_conversation_messages/<id>, {"body": "..."} -> MessageDto
    post("chat_conversation_messages") { call ->
        val state = call.data.chat()
        val member = call.member()
        val conversation = call.conversation(state, member)
        val body = call.required("body", "message", "text")
        val sent = conversation.add(member.idUser.toString(), body)
        conversation.readIndex = sent.index
        Reply.created(message(sent))
    }

    // ConversationActiveRepository.createConversation: CreateNewChat(memberId, staffId) -> ConversationActiveDtoItem
    post("chat_create") { call ->
        val member = call.member()
        val state = call.data.chat()
        val staff = call.str("staffId")?.toIntOrNull() ?: throw ApiError(400, 2, "Field staffId is required")
        val known = state.categories.any { c -> c.asJsonObject.getAsJsonArray("staff").any { it.asJsonObject["idUser"].asInt == staff } }
        if (!known) throw ApiError(404, 8002, "This professional does not exist")
        Reply.ok(item(state, state.conversationWith(member.idUser, staff)))
    }

    // The token that the chat and video clients connect with
    get("chat_auth") { call ->
        val member = call.member()
        Reply.ok(Json.obj("accessToken" to "chat-${member.idUser}-${call.token()}"))
    }

    // VideoCallRepository.getRoomActive -> RoomActiveDto with the caller's name; an empty idRoom when no professional is calling
    get("video_call_room_active") { call ->
        val member = call.member()
        val state = call.data.chat()
        val room = state.rooms[member.idUser]
        Reply.ok(Json.obj("idRoom" to (room ?: ""), "completeName" to state.callers[room]?.let(state::staffName), "urlPhoto" to null))
    }

    // VideoCallRepository.cancelRoomActive: video_call_cancel_room/<room id>
    post("video_call_cancel_room") { call ->
        val member = call.member()
        val rooms = call.data.chat().rooms
        if (rooms[member.idUser] == call.arg(0)) rooms.remove(member.idUser)
        Reply.ok()
    }

    // VideoCallRepository.acceptVideoCall: video_call_room_token/<room id> -> ChatAuth of the member's waiting room
    get("video_call_room_token") { call ->
        val member = call.member()
        val room = call.arg(0)
        if (call.data.chat().rooms[member.idUser] != room) throw ApiError(404, 8004, "This video call is not waiting for you")
        Reply.ok(Json.obj("accessToken" to "video-${member.idUser}-$room"))
    }

    // ScheduledVideoCallRepository: GetScheduledVideoCallDataAccess(idBooking) -> ScheduledVideoCallDataAccessDto
    // for the member's own booked video call (seed.json "videoCallBookings")
    post("video_call_booking_access") { call ->
        val member = call.member()
        val id = call.str("idBooking")?.toIntOrNull() ?: throw ApiError(400, 2, "Field idBooking is required")
        val booking = call.data.videoCallBookings(member).firstOrNull { it["idBooking"].asInt == id }
            ?: throw ApiError(404, 8003, "This video call booking does not exist")
        val room = booking["roomName"].asString
        Reply.ok(Json.obj("roomName" to room, "accessToken" to "video-${member.idUser}-$room"))
    }
}

/**
 * The diary's rows for the video calls the member has booked (get_shedules), as VIDEO_CALL_DIARY (6), tomorrow at
 * 12:00 UTC: the service is the row's id and the booking its idAction, with which the call's screen asks for the room.
 */
fun ClubData.videoCallDiaryItems(member: Member): List<JsonObject> {
    val start = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atTime(12, 0).toString() + ":00Z"
    return videoCallBookings(member).map {
        Json.obj("id" to it["idTask"].asInt, "idAction" to it["idBooking"].asInt, "action" to 6, "name" to it["name"].asString,
            "date" to start, "duration" to it["duration"].asInt, "staff" to it["staff"].asString)
    }
}

/** The member's seeded video call bookings that they have not cancelled. */
fun ClubData.videoCallBookings(member: Member): List<JsonObject> = seedArray("videoCallBookings").map { it.asJsonObject }
    .filter { it["member"].asInt == member.idUser && it["idBooking"].asInt !in chat().cancelledVideoCalls }

/** Cancels the member's video call [idBooking] of the service [idTask] (TaskServiceRepository.cancelService); false when they hold none such. */
fun ClubData.cancelVideoCall(member: Member, idBooking: Int?, idTask: Int?): Boolean {
    val booking = videoCallBookings(member).firstOrNull { it["idBooking"].asInt == idBooking && it["idTask"].asInt == idTask } ?: return false
    return chat().cancelledVideoCalls.add(booking["idBooking"].asInt)
}
