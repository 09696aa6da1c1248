// Stand-in for the club's REST server: questionnaires the club gives its members, and their answers.
package backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** Questionnaires by id (as the app reads Form) and each member's sent answers by questionnaire (sport) id. */
object QuestionnaireStore {
    class Questionnaires {
        val forms = HashMap<Int, JsonObject>()
        val answers = HashMap<Pair<Int, Int>, JsonObject>()
    }

    private val store = WeakHashMap<ClubData, Questionnaires>()

    @Synchronized
    fun of(data: ClubData): Questionnaires = store.getOrPut(data) { Questionnaires() }
}

fun Routes.questionnaireRoutes() {
    // QuestionnaireRepository.getNormalQuestionnaire: get_questionnaire/{id}/{language}
    get("get_questionnaire") { call ->
        call.member()
        val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Bad questionnaire id")
        Reply(200, QuestionnaireStore.of(call.data).forms[id] ?: throw ApiError(404, 3, "No such questionnaire"))
    }

    // get_questionnaire_answers/{idMember}/{id}: the answers the member sent before.
    get("get_questionnaire_answers") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val id = call.arg(1).toIntOrNull() ?: throw ApiError(400, 2, "Bad questionnaire id")
        Reply(200, QuestionnaireStore.of(call.data).answers[member.idUser to id] ?: throw ApiError(404, 3, "Not answered yet"))
    }

    // send_questionnaire/{id}: {id, idSport, idMember, answers: [{idOption, idQuestion, comment...}]}; sending again replaces.
    for (method in listOf("POST", "PUT")) {
        val handler: Handler = { call ->
            val member = call.member()
            val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Bad questionnaire id")
            val store = QuestionnaireStore.of(call.data)
            if (id !in store.forms) throw ApiError(404, 3, "No such questionnaire")
            store.answers[member.idUser to id] = call.obj().deepCopy()
            Reply.ok()
        }
        if (method == "POST") post("send_questionnaire", handler) else put("send_questionnaire", handler)
    }
}
