// Stand-in for the club's REST server: questionnaires the club gives its members, and their answers.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** Questionnaires by id (as the app reads Form) and each member's sent answers by questionnaire (sport) id. */
object QuestionnaireStore {
    class Questionnaires {
        /** The club's questionnaires, starting from seed.json's. */
        val forms = HashMap<Int, JsonObject>().apply { seedArray("questionnaires").forEach { put(it.asJsonObject.get("id").asInt, it.asJsonObject) } }
        val answers = HashMap<Pair<Int, Int>, JsonObject>()
        /** When each member last sent each questionnaire. */
        val completedOn = HashMap<Pair<Int, Int>, String>()
        /** The induction form new members answer: seed.json's, or none. */
        var induction: JsonObject? = seedArray("inductionForms").firstOrNull()?.asJsonObject
        /** Each member's last sent induction answers, by member id. */
        val inductionAnswers = HashMap<Int, JsonArray>()
    }

    private val store = WeakHashMap<ClubData, Questionnaires>()

    @Synchronized
    fun of(data: ClubData): Questionnaires = store.getOrPut(data) { Questionnaires() }
}

fun Routes.questionnaireRoutes() {
    // QuestionnaireRepository.getAllQuestionnaire: get_questionnaire_all/{idMember}, the club's questionnaires
    // as StateQuestionnaireItem, completedOn set once the member has sent one.
    get("get_questionnaire_all") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val store = QuestionnaireStore.of(call.data)
        val list = JsonArray()
        for ((id, form) in store.forms.toSortedMap()) list.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("idQuestionnaire", id)
            addProperty("name", form.get("title")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
            addProperty("completedOn", store.completedOn[member.idUser to id])
        })
        Reply(200, list)
    }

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

    // send_questionnaire/{id}: {id, idSport, idMember, answers: [{idOption, idQuestion, comment...}]}; POST replaces, PUT applies changes.
    for (method in listOf("POST", "PUT")) {
        val handler: Handler = { call ->
            val member = call.member()
            val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Bad questionnaire id")
            val store = QuestionnaireStore.of(call.data)
            if (id !in store.forms) throw ApiError(404, 3, "No such questionnaire")
            val body = call.obj().deepCopy()
            // An update (PUT) carries only the changes: each replaces the saved answer of its option, isDeleted ones are dropped.
            val saved = store.answers[member.idUser to id]
            if (method == "PUT" && saved != null) {
                val changes = body.getAsJsonArray("answers") ?: JsonArray()
                val merged = JsonArray()
                saved.getAsJsonArray("answers").filter { old -> changes.none { it.asJsonObject.get("idOption") == old.asJsonObject.get("idOption") } }.forEach(merged::add)
                changes.filter { it.asJsonObject.get("isDeleted")?.asBoolean != true }.forEach(merged::add)
                body.add("answers", merged)
            }
            store.answers[member.idUser to id] = body
            store.completedOn[member.idUser to id] = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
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
    // Once sent, the member's onboarding counts as answered (settings' isAnsweredOnBoarding), so sign-in no longer asks for it.
    post("set_induction_questionnaire") { call ->
        val member = call.member()
        val answers = call.body as? JsonArray ?: throw ApiError(400, 2, "A JSON array body is required")
        QuestionnaireStore.of(call.data).inductionAnswers[member.idUser] = answers.deepCopy()
        member.answeredOnBoarding = true
        Reply.ok()
    }
}
