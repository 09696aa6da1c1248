// Stand-in for the club's REST server: questionnaires the club gives its members, and their answers.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** Questionnaires by id (as the app reads Form) and each member's sent answers by questionnaire (sport) id. */
object QuestionnaireStore {
    class Questionnaires {
        val forms = HashMap<Int, JsonObject>()
        val answers = HashMap<Pair<Int, Int>, JsonObject>()
        /** The induction form new members answer; null until a run or test sets one. */
        var induction: JsonObject? = null
        /** Each member's last sent induction answers, by member id. */
        val inductionAnswers = HashMap<Int, JsonArray>()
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

    // InductionQuestionnaireRepository.getInductionQuestionnaire: the induction form, as Form.
    get("get_induction_questionnaire") { call ->
        call.member()
        Reply(200, QuestionnaireStore.of(call.data).induction ?: throw ApiError(404, 3, "No induction form"))
    }

    // set_induction_questionnaire: the answers, [{idOption, idQuestion, comment...}]; sending again replaces.
    post("set_induction_questionnaire") { call ->
        val member = call.member()
        val answers = call.body as? JsonArray ?: throw ApiError(400, 2, "A JSON array body is required")
        QuestionnaireStore.of(call.data).inductionAnswers[member.idUser] = answers.deepCopy()
        Reply.ok()
    }
}
