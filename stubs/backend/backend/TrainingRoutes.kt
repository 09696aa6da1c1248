// Stand-in for the club's REST server: training sessions, series, the training calendar and the exercise library.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.util.WeakHashMap

/** One element of a session: a catalogue exercise, an activity or a sport. */
internal class Element(
    val detail: Long, var id: Int, val part: String,
    var completed: Boolean = false, var validated: String? = null, var cancelled: String? = null,
    var execution: String? = null,
)

internal class TrainingSession(val number: Int, val elements: MutableList<Element>, var completed: String? = null)

/** A member's routine (from a template), finished sessions, logged activities and series. */
internal class MemberTraining(var template: Int) {
    var header = 0
    val sessions = mutableListOf<TrainingSession>()
    val logs = mutableListOf<JsonObject>()
    val series = HashMap<Long, MutableList<JsonObject>>()
    val observations = HashMap<Long, String>()
    var lastDetail = 0L
    var opened = 0
    /** Set once the member assigns a template to themselves: it is then the routine in progress (get_workout_resume). */
    var inProgress = false
}

internal class TrainingState(val seed: JsonObject, val clubZone: ZoneId) {
    val members = HashMap<Int, MemberTraining>()
    var nextDetail = 1000L

    fun templates(): List<JsonObject> = seed.getAsJsonArray("templates").map { it.asJsonObject }
    fun template(id: Int) = templates().firstOrNull { it.get("id").asInt == id } ?: templates().first()
    fun list(key: String): List<JsonObject> = seed.getAsJsonArray(key).map { it.asJsonObject }

    fun of(member: Member): MemberTraining = members.getOrPut(member.idUser) {
        val assigned = seed.getAsJsonObject("assigned").get(member.idUser.toString())?.asInt ?: templates().first().get("id").asInt
        MemberTraining(assigned).also { assign(it, assigned) }
    }

    /** Fills the member's sessions from the template's lists of [element id, part]. */
    fun assign(training: MemberTraining, templateId: Int) {
        val template = template(templateId)
        training.template = template.get("id").asInt
        training.header = training.template * 1000 + training.sessions.size + training.logs.size + 1
        training.sessions.clear()
        template.getAsJsonArray("sessions").forEachIndexed { index, session ->
            training.sessions += TrainingSession(index + 1, session.asJsonArray.map {
                val pair = it.asJsonArray
                Element(nextDetail++, pair[0].asInt, pair[1].asString)
            }.toMutableList())
        }
    }

    /** The first session not finished yet; once all are finished, the last one. */
    fun current(training: MemberTraining) = training.sessions.firstOrNull { it.completed == null } ?: training.sessions.last()

    /** The session the member last opened, else [current]. */
    fun opened(training: MemberTraining) = training.sessions.firstOrNull { it.number == training.opened } ?: current(training)

    fun name(id: Int): String = list("catalogue").firstOrNull { it.get("id").asInt == id }?.get("title")?.asString
        ?: (list("activities") + list("sports")).firstOrNull { it.get("id").asInt == id }?.get("name")?.asString
        ?: "#$id"

    fun exercise(training: MemberTraining, session: TrainingSession, element: Element): JsonObject {
        val item = list("catalogue").firstOrNull { it.get("id").asInt == element.id }
        val activity = list("activities").firstOrNull { it.get("id").asInt == element.id }
        val sport = list("sports").firstOrNull { it.get("id").asInt == element.id }
        val url = item?.getAsJsonObject("image")?.get("url")?.takeIf { it.isJsonPrimitive }?.asString
        return Json.obj(
            "idExerciseDetail" to element.detail, "idWorkoutHeader" to training.header,
            "idPartWorkout" to listOf("warm", "main", "calm").indexOf(element.part) + 1,
            "idTypeWorkout" to if (item != null) (item.get("idTypeObjetive")?.asInt ?: 5) else if (sport != null) 13 else 1,
            "idExercise" to (item?.get("id")?.asInt ?: 0), "idActivity" to (activity?.get("id")?.asInt ?: 0),
            "idSport" to (sport?.get("id")?.asInt ?: 0), "idGroupMuscle" to (item?.get("idGroupMuscle")?.asInt ?: 0),
            "idCircuit" to 0, "isCircuit" to false, "circuitLaps" to 0, "numberWeek" to 1, "numberDay" to session.number,
            "numberSerie" to if (item != null) 3 else 1, "numberRepetition" to if (item != null) "12" else null,
            "timeDuration" to (activity?.get("durationSeconds")?.asInt ?: 0), "distance" to 0,
            "exercise" to name(element.id), "exerciseDescription" to activity?.get("description")?.asString,
            "execution" to element.execution, "colorExecution" to "#2E7D32", "platform" to null,
            "groupMuscle" to item?.get("groupMuscle")?.asString, "groupMuscleSet" to item?.get("groupMuscle")?.asString,
            "observations" to training.observations[element.detail], "urlExercise" to url,
            "roomMachineInfo" to emptyList<Any>(), "isCompleted" to element.completed,
            "dateValidation" to element.validated, "dateCancelation" to element.cancelled,
        )
    }

    fun routine(training: MemberTraining, session: TrainingSession = current(training)): JsonObject {
        val objective = template(training.template).getAsJsonObject("objective")
        fun part(name: String) = session.elements.filter { it.part == name }.map { exercise(training, session, it) }
        return Json.obj(
            "idWorkoutHeader" to training.header, "objetive" to objective.get("objective").asString,
            "objetiveDescription" to template(training.template).get("description").asString,
            "imageGoalBackground" to null, "urlImageGoalBackground" to objective.get("pictureUrl")?.takeIf { it.isJsonPrimitive }?.asString,
            "sessions" to listOf(Json.obj(
                "id" to training.header * 100 + session.number, "idSession" to session.number,
                "idWorkoutHeader" to training.header, "numberSession" to session.number, "numberSessionWeek" to 1,
                "numberSessionDay" to session.number, "dateCompleted" to (session.completed ?: ""),
                "sessionState" to if (session.completed != null) 1 else 0, "exercise" to null,
                "warmUpPart" to part("warm"), "mainPart" to part("main"), "calmDownPart" to part("calm"),
            )),
            "executions" to seed.getAsJsonArray("executions"),
        )
    }

    /** A logged activity, sport or exercise as the calendar reads it: the exercise of a session of no routine (header -1) done that day. */
    fun logged(log: JsonObject): JsonObject {
        fun id(key: String) = log.get(key)?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        val item = list("catalogue").firstOrNull { it.get("id").asInt == id("idExercise") }
        val date = log.get("datePerformed").asString
        val exercise = Json.obj(
            "idExerciseDetail" to log.get("idExerciseDetail").asLong, "idWorkoutHeader" to -1, "idPartWorkout" to 2,
            "idTypeWorkout" to if (id("idSport") > 0) 13 else if (id("idActivity") > 0) 1 else (item?.get("idTypeObjetive")?.asInt ?: 5),
            "idExercise" to id("idExercise"), "idActivity" to id("idActivity"), "idSport" to id("idSport"),
            "idGroupMuscle" to (item?.get("idGroupMuscle")?.asInt ?: 0), "idCircuit" to 0, "isCircuit" to false, "circuitLaps" to 0,
            "numberWeek" to 0, "numberDay" to 0, "numberSerie" to 1, "timeDuration" to id("duration"), "distance" to id("distance"),
            "exercise" to name(listOf(id("idActivity"), id("idSport"), id("idExercise")).first { it > 0 }), "colorExecution" to "",
            "observations" to log.get("observations")?.takeIf { it.isJsonPrimitive }?.asString, "roomMachineInfo" to emptyList<Any>(),
            "isCompleted" to true, "dateValidation" to date, "dateCompleted" to date,
        )
        return Json.obj(
            "idWorkoutHeader" to -1, "objetive" to "", "objetiveDescription" to "", "executions" to seed.getAsJsonArray("executions"),
            "sessions" to listOf(Json.obj(
                "id" to 0, "idSession" to 0, "idWorkoutHeader" to -1, "numberSession" to 0, "numberSessionWeek" to 0, "numberSessionDay" to 0,
                "dateCompleted" to date, "sessionState" to 1, "warmUpPart" to emptyList<Any>(), "mainPart" to listOf(exercise), "calmDownPart" to emptyList<Any>(),
            )),
        )
    }

    fun find(training: MemberTraining, detail: Long): Pair<TrainingSession, Element> =
        training.sessions.firstNotNullOfOrNull { s -> s.elements.firstOrNull { it.detail == detail }?.let { s to it } }
            ?: throw ApiError(404, 8001, "This exercise is not in your routine")

    /** Days with a finished session or a logged activity (the club's day of its UTC stamp), each as its midnight UTC timestamp. */
    fun dates(training: MemberTraining): List<String> =
        (training.sessions.mapNotNull { it.completed } + training.logs.mapNotNull { it.get("datePerformed")?.asString })
            .map(::day).distinct().sorted()

    /** A UTC stamp in the club's time, with no zone, as the sessions list reads it. */
    fun local(stamp: String) = LOCAL_STAMP.withZone(clubZone).format(Instant.parse(stamp))

    /** The club's day of a UTC stamp, as its midnight UTC timestamp. */
    fun day(stamp: String) = "${Instant.parse(stamp).atZone(clubZone).toLocalDate()}T00:00:00Z"

    companion object {
        private val states = WeakHashMap<ClubData, TrainingState>()

        fun of(data: ClubData): TrainingState = states.getOrPut(data) {
            TrainingState(load(), ZoneId.of(data.settingsTemplate.getAsJsonObject("timeZone").get("zoneIana").asString))
        }

        private fun load(): JsonObject {
            val text = System.getProperty("backend.seed")?.let { File(it).readText() }
                ?: TrainingState::class.java.classLoader.getResourceAsStream("backend/seed.json")?.use { it.reader().readText() }
                ?: File("stubs/backend/backend/seed.json").readText()
            return Json.parse(text).asJsonObject.getAsJsonObject("training")
        }
    }
}

private val LOCAL_STAMP = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

private fun now(): String = UTC_STAMP.format(Instant.now())

/** A logged entry's field as kept: the app sends the note as comment, the calendar reads it as observations. */
private fun logField(key: String) = if (key == "comment") "observations" else key

private fun Call.training(): Pair<TrainingState, MemberTraining> {
    val state = TrainingState.of(data)
    return state to state.of(member())
}

private fun Call.list(): List<JsonObject> = (body as? JsonArray)?.map { it.asJsonObject }
    ?: throw ApiError(400, 2, "A JSON list body is required")

fun Routes.trainingRoutes() {
    // TrainingRepository.getSessionsTraining -> SessionResume of the member's routine
    get("get_resumen_workout_sessions_member") { call ->
        val (state, training) = call.training()
        val template = state.template(training.template)
        Reply.ok(Json.obj(
            "memberWorkoutResume" to Json.obj(
                "nameWorkout" to template.get("description").asString,
                "countTotalSessions" to training.sessions.size,
                "countValidatedSessions" to training.sessions.count { it.completed != null },
                "urlImageGoal" to template.getAsJsonObject("objective").get("pictureUrl")?.takeIf { it.isJsonPrimitive }?.asString,
                "urlImageGoalBackground" to null,
                "goal" to template.getAsJsonObject("objective").get("objective").asString,
            ),
            "memberWorkoutSessions" to training.sessions.map {
                val minutes = it.elements.size * 10
                Json.obj(
                    "numberSession" to it.number, "numberSessionWeek" to 1, "numberSessionDay" to it.number,
                    "sessionState" to if (it.completed != null) 0 else 1, // the list ticks state 0 as done
                    "dateCompleted" to it.completed?.let(state::local), "totalTimeSession" to "00:%02d:00".format(minutes),
                    "totalTimeSessionMade" to if (it.completed != null) "00:%02d:00".format(minutes) else "00:00:00",
                )
            },
        ))
    }

    // TrainingRepository.getWorkoutSession: get_workout_session/{idUser}/{week}/{day} -> RoutineSession holding that day's session
    // (the one to do next when no session has that number)
    get("get_workout_session") { call ->
        val (state, training) = call.training()
        val session = training.sessions.firstOrNull { it.number == call.args.getOrNull(2)?.toIntOrNull() } ?: state.current(training)
        training.opened = session.number
        Reply.ok(state.routine(training, session))
    }

    // TrainingRepository.validateExercise / finishWorkout: validate=false marks exercises done,
    // validate=true also closes the session (theirs, else the one opened; answers 200 with the finished session)
    post("validate_exercise") { call ->
        val (state, training) = call.training()
        val body = call.obj()
        val stamp = now()
        val ids = body.getAsJsonArray("workout")?.map { it.asJsonObject.get("idExerciseDetail").asLong } ?: emptyList()
        var session = state.opened(training)
        ids.forEach { id ->
            val (owner, element) = state.find(training, id)
            session = owner
            element.completed = true
            element.validated = stamp
            element.cancelled = null
            // its series not entered were performed as prescribed, on the day it was validated
            training.series[id]?.filter { it.get("datePerformed").asString.isEmpty() }?.forEach { it.addProperty("datePerformed", stamp) }
        }
        if (body.get("validate")?.asBoolean == true) {
            if (session.completed != null) throw ApiError(409, 8002, "This session is already finished")
            session.completed = stamp
        }
        Reply.ok(state.routine(training, session))
    }

    // TrainingRepository.cancelWorkout: {idWorkoutHeader = the exercise detail, idMember, numberWeek}
    post("cancel_exercise") { call ->
        val (state, training) = call.training()
        val detail = call.obj().get("idWorkoutHeader")?.asLong ?: throw ApiError(400, 2, "Field idWorkoutHeader is required")
        val (_, element) = state.find(training, detail)
        element.completed = false
        element.validated = null
        element.cancelled = now()
        Reply.ok()
    }

    // TrainingRepository.deleteExercise: [{idExerciseDetail}] -> the session without them
    post("delete_exercise") { call ->
        val (state, training) = call.training()
        var session = state.current(training)
        call.list().forEach { item ->
            val (owner, element) = state.find(training, item.get("idExerciseDetail").asLong)
            owner.elements.remove(element)
            session = owner
        }
        Reply.ok(state.routine(training, session))
    }

    // AddReplaceExerciseRepository: POST [AddExercise] adds to the main part of the session of its day (else the one last opened),
    // PUT ReplaceExercise swaps one element for the chosen exercise, activity or sport
    post("add_or_replace_exercise") { call ->
        val (state, training) = call.training()
        val items = call.list()
        val session = training.sessions.firstOrNull { it.number == items.firstOrNull()?.get("numberDay")?.asInt } ?: state.opened(training)
        if (items.isEmpty()) throw ApiError(400, 2, "Nothing to add")
        items.forEach {
            val id = it.get("exerciseDetailId").asInt
            if (state.name(id).startsWith("#")) throw ApiError(404, 8003, "Unknown exercise")
            session.elements += Element(state.nextDetail++, id, "main")
        }
        Reply.ok()
    }
    put("add_or_replace_exercise") { call ->
        val (state, training) = call.training()
        val body = call.obj()
        val id = body.get("idObjective").asInt
        if (state.name(id).startsWith("#")) throw ApiError(404, 8003, "Unknown exercise")
        val old = body.getAsJsonObject("exerciseToBeReplace").get("idExerciseDetail").asLong
        val (session, element) = state.find(training, old)
        session.elements[session.elements.indexOf(element)] = Element(state.nextDetail++, id, element.part)
        Reply.ok(state.routine(training, session))
    }

    // The catalogues to add or replace from: search_exercise_with_filter/{category: 5 strength, 6 cardio, 7 mobility} -> its exercises
    get("search_exercise_with_filter") { call ->
        Reply.ok(TrainingState.of(call.data).list("catalogue").filter { it.get("idTypeObjetive")?.asInt == call.args.firstOrNull()?.toIntOrNull() })
    }
    get("get_activities_sports") { call ->
        val state = TrainingState.of(call.data)
        call.member()
        Reply.ok(Json.obj("activities" to state.list("activities"), "sports" to state.list("sports")))
    }

    // HistoricalSessionsRepository -> finished sessions grouped by month, newest first
    get("historical_sessions") { call ->
        val (state, training) = call.training()
        val done = training.sessions.filter { it.completed != null }.sortedByDescending { it.completed }
        Reply.ok(done.groupBy { Instant.parse(it.completed!!).atZone(state.clubZone).monthValue }.map { (month, sessions) ->
            Json.obj("month" to month, "sessions" to sessions.map {
                Json.obj(
                    "idDetail" to training.header * 100L + it.number, "dateCompleted" to it.completed, "idWorkoutHeader" to training.header,
                    "exercise" to "${state.template(training.template).get("description").asString} · ${it.number}",
                    "numberRepetition" to "", // a whole session counts no repetitions
                )
            })
        })
    }

    // EditSeriesRepository: the series of one exercise (the detail in the path, else the one named in the body,
    // else the last one edited). An exercise of the routine starts with the series it prescribes, as the club's does.
    fun Call.detailOf(training: MemberTraining, items: List<JsonObject> = emptyList()): Long {
        (args.getOrNull(2)?.toLongOrNull() ?: items.firstOrNull()?.get("idWorkoutDetail")?.asLong)?.let { training.lastDetail = it }
        return training.lastDetail
    }
    fun Call.seriesOf(training: MemberTraining, items: List<JsonObject> = emptyList()): MutableList<JsonObject> {
        detailOf(training, items)
        return training.series.getOrPut(training.lastDetail) {
            val state = TrainingState.of(data)
            val (session, element) = training.sessions.firstNotNullOfOrNull { s -> s.elements.firstOrNull { it.detail == training.lastDetail }?.let { s to it } }
                ?: return@getOrPut mutableListOf()
            val exercise = state.exercise(training, session, element)
            (1..exercise.get("numberSerie").asInt).map {
                Json.obj("datePerformed" to (element.validated ?: ""), "id" to it, "idWorkoutDetail" to element.detail, "position" to it,
                    "numberRepetition" to (exercise.get("numberRepetition")?.takeIf { r -> r.isJsonPrimitive }?.asString ?: ""),
                    "duration" to exercise.get("timeDuration").asInt)
            }.toMutableList()
        }
    }
    post("edit_series") { call ->
        val (_, training) = call.training()
        val items = call.list()
        val series = call.seriesOf(training, items)
        items.forEach { item ->
            item.addProperty("id", (series.maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
            item.addProperty("position", series.size + 1)
            series += item
        }
        Reply.ok(series)
    }
    put("edit_series") { call ->
        val (_, training) = call.training()
        val items = call.list()
        val series = call.seriesOf(training, items)
        items.forEach { item ->
            val index = series.indexOfFirst { it.get("id").asInt == item.get("id").asInt }
            if (index < 0) throw ApiError(404, 8004, "This serie does not exist")
            series[index] = item
        }
        Reply.ok(series)
    }
    post("edit_series_delete") { call ->
        val (_, training) = call.training()
        val items = call.list()
        val series = call.seriesOf(training, items)
        items.forEach { item -> series.removeAll { it.get("id").asInt == item.get("id").asInt } }
        Reply.ok()
    }
    get("edit_series_extended") { call ->
        val (_, training) = call.training()
        Reply.ok(Json.obj("observation" to training.observations[call.detailOf(training)], "memberWorkoutDetails" to call.seriesOf(training)))
    }
    put("edit_series_observation") { call ->
        val (_, training) = call.training()
        training.observations[call.detailOf(training)] = call.required("observation")
        Reply.ok()
    }
    put("change_type_execution") { call ->
        val (state, training) = call.training()
        val type = call.obj().get("typeId")?.asInt ?: throw ApiError(400, 2, "Field typeId is required")
        val name = state.seed.getAsJsonArray("executions").map { it.asJsonObject }
            .firstOrNull { it.get("id").asInt == type }?.get("name")?.asString ?: throw ApiError(404, 8005, "Unknown execution type")
        val detail = call.detailOf(training)
        training.sessions.flatMap { it.elements }.firstOrNull { it.detail == detail }?.execution = name
        Reply.ok()
    }

    // CalendarRepository: the routine's finished sessions and logged activities or sports by date
    get("get_workouts_cakendar") { call ->
        val (state, training) = call.training()
        Reply.ok(Json.obj(
            "datesWithInformation" to state.dates(training),
            "workouts" to training.sessions.filter { it.completed != null }.map { state.routine(training, it) } + training.logs.map { state.logged(it) },
        ))
    }
    // getWorkoutsInCalendar (workout V2 base): the member's validated workouts, each opened by its id in the workout's calendar details
    get("get_workout_calendar_validated") { call ->
        val member = call.member()
        val done = WorkoutState.of(call.data).records.filter { it.owner == member.idUser && it.validated && it.completedOn != null }
        val day = TrainingState.of(call.data)::day
        // The calendar reads these dates in the club's zone and each workout's dateCompleted in UTC: both are the club's day it was done.
        Reply.ok(Json.obj(
            "datesWithInformation" to done.map { day(it.completedOn!!) }.distinct().sorted(),
            "validatedWorkouts" to done.map { Json.obj("dateCompleted" to day(it.completedOn!!), "id" to it.id, "name" to it.name) },
        ))
    }
    post("register_activity_or_sport") { call ->
        val (state, training) = call.training()
        val log = JsonObject().apply { call.obj().entrySet().forEach { add(logField(it.key), it.value.deepCopy()) } }
        if ((log.get("idActivity")?.asInt ?: 0) <= 0 && (log.get("idSport")?.asInt ?: 0) <= 0 && (log.get("idExercise")?.asInt ?: 0) <= 0)
            throw ApiError(400, 2, "Choose an activity or a sport")
        if (log.get("datePerformed")?.asString.isNullOrBlank()) log.addProperty("datePerformed", now())
        else if (log.get("datePerformed").asString.length == 10) log.addProperty("datePerformed", log.get("datePerformed").asString + "T00:00:00Z")
        val id = state.nextDetail++
        log.addProperty("idExerciseDetail", id)
        training.logs += log
        Reply.ok(Json.obj("idExerciseDetail" to id))
    }
    put("register_activity_or_sport") { call ->
        val (_, training) = call.training()
        val update = call.obj()
        // A sport's update (UpdateSportCoroutine) names its log codWorkoutAppointed
        val id = (update.get("idExerciseDetail") ?: update.get("codWorkoutAppointed"))?.asLong ?: throw ApiError(400, 2, "Field idExerciseDetail is required")
        val log = training.logs.firstOrNull { it.get("idExerciseDetail").asLong == id } ?: throw ApiError(404, 8006, "This log does not exist")
        update.entrySet().filter { !it.value.isJsonNull }.forEach { log.add(logField(it.key), it.value) }
        Reply.ok()
    }
    get("get_observations_calendar_register") { call ->
        val (_, training) = call.training()
        val log = call.args.getOrNull(1)?.toLongOrNull()?.let { id -> training.logs.firstOrNull { it.get("idExerciseDetail").asLong == id } }
            ?: training.logs.lastOrNull()
        Reply.ok(Json.obj("observation" to (log?.get("observations")?.takeIf { it.isJsonPrimitive }?.asString ?: "")))
    }

    // ObsaLinRepository: the exercise library's routine templates, one template as a session, assigning one
    get("get_all_workouts") { call ->
        val state = TrainingState.of(call.data)
        Reply.ok(state.templates().map { Json.obj("id" to it.get("id"), "description" to it.get("description"), "objective" to it.get("objective")) })
    }
    get("get_workout_sessions_with_id") { call ->
        val state = TrainingState.of(call.data)
        val id = (call.args.firstOrNull() ?: call.query["id"])?.toIntOrNull() ?: state.of(call.member()).template
        val preview = MemberTraining(id).also { state.assign(it, id) }
        // every session of the template, as the library lists them
        val routines = preview.sessions.map { state.routine(preview, it) }
        Reply.ok(routines.first().apply {
            add("sessions", JsonArray().also { all -> routines.forEach { all.addAll(it.getAsJsonArray("sessions")) } })
        })
    }
    post("assing_routine") { call ->
        val (state, training) = call.training()
        val id = call.obj().get("routineId")?.asInt ?: throw ApiError(400, 2, "Field routineId is required")
        if (state.templates().none { it.get("id").asInt == id }) throw ApiError(404, 8007, "This routine does not exist")
        state.assign(training, id)
        training.inProgress = true
        Reply.ok()
    }
}
