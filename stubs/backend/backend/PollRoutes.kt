// Stand-in for the club's REST server: the polls a member is asked to answer after a class.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** Each member's open polls (as the app reads PollDataItem), the answers sent, and whether they want polls. */
object PollStore {
    class Polls {
        val open = mutableListOf<JsonObject>()
        val answers = mutableListOf<JsonObject>()
        val skipped = mutableListOf<Int>()
        var wantPolls = true
    }

    private val polls = WeakHashMap<ClubData, HashMap<Int, Polls>>()

    @Synchronized
    fun of(data: ClubData, idUser: Int): Polls = polls.getOrPut(data) { HashMap() }.getOrPut(idUser) { Polls() }
}

private fun JsonObject.idPoll(): Int? = get("idPoll")?.takeIf { it.isJsonPrimitive }?.asInt

fun Routes.pollRoutes() {
    // PollsRepository.searchPollActive: the member's open polls, none when they turned polls off.
    get("seach_poll_active") { call ->
        val polls = PollStore.of(call.data, call.member().idUser)
        Reply(200, Json.arr(if (polls.wantPolls) polls.open else emptyList<JsonElement>()))
    }

    post("skip_poll") { call ->
        val polls = PollStore.of(call.data, call.member().idUser)
        val idPoll = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Bad poll id")
        if (!polls.open.removeIf { it.idPoll() == idPoll }) throw ApiError(404, 3, "No such poll")
        polls.skipped += idPoll
        Reply.ok()
    }

    // {idPoll, questionsAndAnswers: [{text, idAnswer, idQuestion}]}: every question of the poll needs an answer.
    post("answer_poll") { call ->
        val polls = PollStore.of(call.data, call.member().idUser)
        val body = call.obj()
        val idPoll = body.idPoll() ?: throw ApiError(400, 2, "Field idPoll is required")
        val poll = polls.open.firstOrNull { it.idPoll() == idPoll } ?: throw ApiError(404, 3, "No such poll")
        val answered = body.getAsJsonArray("questionsAndAnswers")?.map { it.asJsonObject.get("idQuestion").asInt }?.toSet().orEmpty()
        val questions = poll.getAsJsonArray("questions")?.map { it.asJsonObject.get("idQuestion").asInt }.orEmpty()
        if (!answered.containsAll(questions)) throw ApiError(400, 2, "Every question needs an answer")
        polls.open.remove(poll)
        polls.answers += body.deepCopy()
        Reply.ok()
    }

    put("change_want_polls") { call ->
        val want = call.obj().get("wantPolls")?.takeIf { it.isJsonPrimitive }?.asBoolean
            ?: throw ApiError(400, 2, "Field wantPolls is required")
        PollStore.of(call.data, call.member().idUser).wantPolls = want
        Reply.ok()
    }
}
