// Stand-in for the club's REST server: the polls the diary asks a member (the centre's satisfaction poll and their recommendation).
package backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The polls every member is asked once, each with its questions and the answers each one allows: the centre's
 *  score from 0 to 10 (type 35, the diary's slider poll) and whether they would recommend it (type 0, its custom poll). */
private fun polls(): List<JsonObject> = listOf(
    Json.obj(
        "idPoll" to 1, "typePoll" to 35, "infoDetail" to null,
        "questions" to listOf(
            Json.obj("idQuestion" to 11, "question" to "¿Qué tal tu experiencia en el centro?",
                "answers" to (0..10).map { Json.obj("idAnswer" to 110 + it + 1, "answer" to "$it", "type" to 1, "icon" to it) }),
        ),
    ),
    Json.obj(
        "idPoll" to 2, "typePoll" to 0, "infoDetail" to null,
        "questions" to listOf(
            Json.obj("idQuestion" to 21, "question" to "¿Recomendarías el centro a un amigo?",
                "answers" to listOf(Json.obj("idAnswer" to 211, "answer" to "Sí", "type" to 2, "icon" to 0),
                    Json.obj("idAnswer" to 212, "answer" to "No", "type" to 2, "icon" to 0))),
        ),
    ),
)

private class PollState {
    /** Member -> polls answered or skipped. */
    val done = HashMap<Int, MutableSet<Int>>()
    /** Member -> the answers sent, question id -> answer id. */
    val answers = HashMap<Int, MutableMap<Int, Int>>()
    val unwilling = mutableSetOf<Int>()
    /** Polls the run offers after the seed's (a class or service just attended). */
    val offered = mutableListOf<JsonObject>()
}

private val pollStates = WeakHashMap<ClubData, PollState>()
private val ClubData.polls: PollState get() = pollStates.getOrPut(this) { PollState() }
private fun ClubData.allPolls() = polls() + polls.offered

/** What the run sets and reads: polls to offer every member, polls a member is done with, and the answers a member sent. */
object PollStore {
    fun offer(data: ClubData, poll: JsonObject) = synchronized(data) { data.polls.offered += poll }
    fun done(data: ClubData, idUser: Int): MutableSet<Int> = synchronized(data) { data.polls.done.getOrPut(idUser) { mutableSetOf() } }
    fun answers(data: ClubData, idUser: Int): Map<Int, Int> = synchronized(data) { data.polls.answers[idUser].orEmpty().toMap() }
}

private fun Call.activePoll(member: Member, id: Int?): JsonObject {
    val poll = data.allPolls().firstOrNull { it.get("idPoll").asInt == id } ?: throw ApiError(404, 9001, "This poll does not exist")
    if (id in data.polls.done.getOrPut(member.idUser) { mutableSetOf() }) throw ApiError(409, 9002, "This poll is already closed")
    return poll
}

fun Routes.pollRoutes() {
    // PollsRepository.searchPollActive: seach_poll_active, the polls still open for the member (none if they want no polls)
    get("seach_poll_active") { call ->
        val member = call.member()
        val state = call.data.polls
        val open = if (member.idUser in state.unwilling) emptyList()
        else call.data.allPolls().filter { it.get("idPoll").asInt !in state.done.getOrPut(member.idUser) { mutableSetOf() } }
        Reply.ok(Json.arr(open))
    }

    // PollsRepository.skipPoll: skip_poll/{idPoll}
    put("skip_poll") { call ->
        val member = call.member()
        val poll = call.activePoll(member, call.arg(0).toIntOrNull())
        call.data.polls.done.getValue(member.idUser) += poll.get("idPoll").asInt
        Reply.ok()
    }

    // PollsRepository.answerPoll: answer_poll {idPoll, questionsAndAnswers: [{text, idAnswer, idQuestion}]}, every question answered
    post("answer_poll") { call ->
        val member = call.member()
        val body = call.obj()
        val poll = call.activePoll(member, body.get("idPoll")?.asInt)
        val given = body.getAsJsonArray("questionsAndAnswers")?.associate {
            it.asJsonObject.get("idQuestion").asInt to it.asJsonObject.get("idAnswer").asInt
        }.orEmpty()
        poll.getAsJsonArray("questions").map { it.asJsonObject }.forEach { question ->
            val answer = given[question.get("idQuestion").asInt] ?: throw ApiError(400, 9003, "Answer every question")
            if (question.getAsJsonArray("answers").none { it.asJsonObject.get("idAnswer").asInt == answer }) {
                throw ApiError(400, 9004, "This answer does not belong to the question")
            }
        }
        call.data.polls.answers.getOrPut(member.idUser) { mutableMapOf() } += given
        call.data.polls.done.getValue(member.idUser) += poll.get("idPoll").asInt
        Reply.ok()
    }

    // PollsRepository.changeWantPolls: change_want_polls {wantPolls}
    put("change_want_polls") { call ->
        val member = call.member()
        val want = call.obj().get("wantPolls")?.asBoolean ?: throw ApiError(400, 2, "Field wantPolls is required")
        if (want) call.data.polls.unwilling -= member.idUser else call.data.polls.unwilling += member.idUser
        Reply.ok()
    }
}
