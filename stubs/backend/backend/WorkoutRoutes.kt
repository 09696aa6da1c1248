// Stand-in for the club's REST server: workouts (gym templates, the member's own and assigned workouts, sessions, history) and the exercise bank.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

private const val WORKOUT = 0
private const val ROUTINE = 1
private const val STATE_COMPLETED = 2

/** One workout: a gym template or routine (owner null), or a member's own template, assigned workout or session. */
class WorkoutRecord(
    var id: String = "",
    var owner: Int? = null,
    var type: Int = WORKOUT,
    var memberTemplate: Boolean = false,
    var name: String = "",
    var description: String? = null,
    var imgUrl: String? = null,
    var favorite: Boolean = false,
    var favoriteOf: MutableSet<Int> = mutableSetOf(),
    var tags: List<String> = emptyList(),
    var idObjective: Int? = null,
    var objectiveName: String? = null,
    var details: JsonArray = JsonArray(),
    var validated: Boolean = false,
    var rating: Int? = null,
    var completedOn: String? = null,
) {
    /** A gym workout (owner null) is each member's own favourite or not; the member's own workouts keep one mark. */
    fun favoriteFor(member: Member) = if (owner == null) member.idUser in favoriteOf else favorite

    fun dto(member: Member) = Json.obj(
        "workoutId" to id, "name" to name, "description" to description, "imgUrl" to imgUrl,
        "isFavorite" to favoriteFor(member), "details" to details,
    )

    fun listItem(member: Member) = Json.obj(
        "id" to id, "type" to type, "name" to name, "description" to description, "image" to imgUrl,
        "isFavorite" to favoriteFor(member), "isMemberTemplate" to memberTemplate, "tags" to tags,
        "idObjective" to idObjective, "objectiveName" to objectiveName,
    )
}

class WorkoutSeed(
    var workouts: List<WorkoutRecord> = emptyList(),
    var workoutTags: JsonArray = JsonArray(),
    var exercisesBank: JsonObject = JsonObject(),
)

/** The workout part of one ClubData: seeded from seed.json's workout keys, changed by the routes below. */
class WorkoutState(seed: WorkoutSeed) {
    val records = seed.workouts.toMutableList()
    val tags: JsonArray = seed.workoutTags
    val bank: JsonObject = seed.exercisesBank
    private var next = 1000

    fun newId() = (next++).toString()

    /** A gym template, or one of [member]'s own workouts. */
    fun visible(id: String, member: Member) =
        records.firstOrNull { it.id == id && (it.owner == null || it.owner == member.idUser) }
            ?: throw ApiError(404, 8001, "This workout does not exist")

    fun own(id: String, member: Member) =
        records.firstOrNull { it.id == id && it.owner == member.idUser }
            ?: throw ApiError(404, 8001, "This workout does not exist")

    companion object {
        private val states = WeakHashMap<ClubData, WorkoutState>()

        fun of(data: ClubData): WorkoutState = synchronized(states) { states.getOrPut(data) { load() } }

        private fun load(): WorkoutState {
            val text = System.getProperty("backend.seed")?.let { File(it).readText() }
                ?: WorkoutState::class.java.classLoader.getResourceAsStream("backend/seed.json")?.use { it.reader().readText() }
                ?: File("stubs/backend/backend/seed.json").readText()
            return WorkoutState(Json.gson.fromJson(text, WorkoutSeed::class.java))
        }
    }
}

private val ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd")

private fun day(text: String): LocalDate = try {
    LocalDate.parse(text.take(10).replace('/', '-'), ISO_DAY)
} catch (e: Exception) {
    throw ApiError(400, 2, "Invalid date: $text")
}

/** The exercises of a block list, with those inside super series. */
private fun exercises(details: JsonArray): List<JsonObject> = details.flatMap { element ->
    val block = element.asJsonObject
    val inner = block.getAsJsonArray("exercises")
    if (inner != null && inner.size() > 0) exercises(inner) else listOf(block)
}.filter { it.has("idExercise") }

/** A block list sent by the app: an array of blocks, each an exercise, a block title or a super series. */
private fun blocks(body: JsonElement?): JsonArray {
    val list = body as? JsonArray ?: throw ApiError(400, 2, "A list of blocks is required")
    list.forEach { block ->
        val b = block as? JsonObject ?: throw ApiError(400, 2, "Each block must be an object")
        val series = b.getAsJsonArray("series")
        series?.forEach { serie ->
            val s = serie.asJsonObject
            if ((s.get("numberSerie")?.asInt ?: 0) < 1) throw ApiError(400, 8010, "Series are numbered from 1")
            val volume = s.get("volumenValue")?.takeIf { !it.isJsonNull }?.asString
            if (volume != null && volume.isNotBlank() && volume.replace(',', '.').toDoubleOrNull()?.takeIf { it >= 0 } == null)
                throw ApiError(400, 8011, "The volume of a series must be a number not below 0")
            val intensity = s.get("intensityValue")?.takeIf { !it.isJsonNull }?.asString
            if (intensity != null && intensity.isNotBlank() && intensity.replace(',', '.').toDoubleOrNull()?.takeIf { it >= 0 } == null)
                throw ApiError(400, 8012, "The load of a series must be a number not below 0")
        }
        b.getAsJsonArray("exercises")?.let { blocks(it) }
    }
    return list
}

fun Routes.workoutRoutes() {
    // WorkoutV2Repository.getSelfAssignedWorkoutList -> SelfAssignedWorkoutList: gym workouts and the member's own templates
    get("get_self_assigned_workout_list") { call ->
        val member = call.member()
        val state = WorkoutState.of(call.data)
        Reply.ok(state.records.filter {
            it.type == WORKOUT && (it.owner == null || (it.owner == member.idUser && it.memberTemplate))
        }.map { it.listItem(member) })
    }

    // getSelfAssignedRoutineList (url_workout) -> the gym's routines, each under its fitness objective
    get("get_self_assigned_routine_list") { call ->
        val member = call.member()
        Reply.ok(WorkoutState.of(call.data).records.filter { it.type == ROUTINE && it.owner == null }.map { it.listItem(member) })
    }

    // getTagsList -> TagList
    get("get_tags_list") { call ->
        call.member()
        Reply.ok(WorkoutState.of(call.data).tags)
    }

    // getWorkoutTemplateInfo/<id> and getWorkoutInfo/<id> -> WorkoutDataDto
    get("get_workout_template_info") { call ->
        val member = call.member()
        Reply.ok(WorkoutState.of(call.data).visible(call.arg(0), member).dto(member))
    }
    get("get_workout_info") { call ->
        val member = call.member()
        Reply.ok(WorkoutState.of(call.data).visible(call.arg(0), member).dto(member))
    }

    // getWorkoutDetailsInCalendar/<id>: a session the member has validated
    get("get_workout_calendar_validated_details") { call ->
        val member = call.member()
        val workout = WorkoutState.of(call.data).own(call.arg(0), member)
        if (!workout.validated) throw ApiError(404, 8002, "This workout has not been done yet")
        Reply.ok(workout.dto(member))
    }

    // selfAssignedWorkout/<template id>: the member takes a gym workout (or one of theirs); answers the new workout's id
    post("self_assigned_workout") { call ->
        val member = call.member()
        val state = WorkoutState.of(call.data)
        val template = state.visible(call.arg(0), member)
        val copy = WorkoutRecord(
            id = state.newId(), owner = member.idUser, name = template.name, description = template.description,
            imgUrl = template.imgUrl, tags = template.tags, details = template.details.deepCopy(),
        )
        state.records += copy
        Reply.ok(Json.obj("id" to copy.id))
    }

    // setUpdateWorkout/<id>: the member's edited blocks (exercises, series, rest) replace the stored ones
    put("set_update_workout") { call ->
        val workout = WorkoutState.of(call.data).own(call.arg(0), call.member())
        if (workout.validated) throw ApiError(409, 8003, "A validated workout can no longer be changed")
        workout.details = blocks(call.body)
        Reply.ok()
    }

    // setFavoriteWorkout/<id> {isFavorite}: on a gym workout, the mark is the member's only
    put("set_favorite_workout") { call ->
        val member = call.member()
        val workout = WorkoutState.of(call.data).visible(call.arg(0), member)
        val favorite = call.obj().get("isFavorite")?.asBoolean ?: throw ApiError(400, 2, "Field isFavorite is required")
        if (workout.owner != null) workout.favorite = favorite
        else if (favorite) workout.favoriteOf += member.idUser else workout.favoriteOf -= member.idUser
        Reply.ok()
    }

    // setValidateWorkout/<id> {allExercises, rating}: the session is done; rating is the effort (RPE) from 1 to 10
    put("set_validate_workout") { call ->
        val workout = WorkoutState.of(call.data).own(call.arg(0), call.member())
        if (workout.validated) throw ApiError(409, 8004, "This workout is already validated")
        val body = call.obj()
        val rating = body.get("rating")?.takeIf { !it.isJsonNull }?.asInt
        if (rating != null && rating !in 1..10) throw ApiError(400, 8013, "The effort rating goes from 1 to 10")
        if (body.get("allExercises")?.asBoolean == true) {
            exercises(workout.details).forEach { it.addProperty("state", STATE_COMPLETED) }
        }
        workout.validated = true
        workout.rating = rating
        workout.completedOn = UTC_STAMP.format(Instant.now())
        Reply.ok()
    }

    // finishWorkout / finishBookingWorkout: FinishWorkoutInCreateWorkout; a null workoutId records a new workout
    post("finish_workout_in_create_workout") { call ->
        val member = call.member()
        val state = WorkoutState.of(call.data)
        val body = call.obj()
        val details = blocks(body.get("details") ?: JsonArray())
        if (exercises(details).isEmpty()) throw ApiError(400, 8014, "A workout needs at least one exercise")
        val id = body.get("workoutId")?.takeIf { !it.isJsonNull }?.asString
        val workout = if (id == null) {
            WorkoutRecord(id = state.newId(), owner = member.idUser).also { state.records += it }
        } else {
            state.own(id, member)
        }
        if (workout.validated) throw ApiError(409, 8004, "This workout is already validated")
        body.get("workoutDescription")?.takeIf { !it.isJsonNull }?.let { workout.description = it.asString }
        if (workout.name.isEmpty()) workout.name = workout.description ?: "Workout ${workout.id}"
        body.get("workoutRpe")?.takeIf { !it.isJsonNull }?.asInt?.let {
            if (it !in 1..10) throw ApiError(400, 8013, "The effort rating goes from 1 to 10")
            workout.rating = it
        }
        workout.details = details
        workout.validated = true
        workout.completedOn = UTC_STAMP.format(Instant.now())
        Reply.ok(Json.obj("id" to workout.id))
    }

    // saveWorkoutToMyWorkouts/<id> MyWorkoutTemplate: a copy of the workout among the member's own templates
    post("save_to_my_workouts") { call ->
        val member = call.member()
        val state = WorkoutState.of(call.data)
        val source = state.visible(call.arg(0), member)
        val template = call.obj()
        val name = template.get("name")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        if (name.isEmpty()) throw ApiError(400, 8015, "The workout needs a name")
        state.records += WorkoutRecord(
            id = state.newId(), owner = member.idUser, memberTemplate = true, name = name,
            description = source.description, imgUrl = template.get("base64photo")?.takeIf { !it.isJsonNull }?.let { "data:image/jpeg;base64," + it.asString } ?: source.imgUrl,
            favorite = template.get("isFavorite")?.asBoolean ?: false, tags = source.tags,
            details = source.details.deepCopy().onEach { block ->
                exercises(JsonArray().apply { add(block) }).forEach { it.remove("state"); it.remove("cancellationReason") }
            },
        )
        Reply.ok()
    }

    // getHistoricalSeries/<exercise id>/<start>/<end>: the series of that exercise in the member's validated sessions
    get("get_historical_exersice") { call ->
        val member = call.member()
        val idExercise = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid exercise")
        val start = day(call.arg(1))
        val end = day(call.arg(2))
        if (end.isBefore(start)) throw ApiError(400, 2, "Invalid date range")
        val history = WorkoutState.of(call.data).records
            .filter { it.owner == member.idUser && it.validated && it.completedOn != null }
            // the range's days are the club's: a workout counts on the club's day of its UTC stamp
            .filter { val d = clubTimeOf(it.completedOn!!).toLocalDate(); !d.isBefore(start) && !d.isAfter(end) }
            .flatMap { workout ->
                exercises(workout.details).filter { it.get("idExercise")?.asInt == idExercise }.flatMap { exercise ->
                    (exercise.getAsJsonArray("series") ?: JsonArray()).map { it.asJsonObject }.map { serie ->
                        Json.obj(
                            "dateCompleted" to workout.completedOn, "numberSerie" to serie.get("numberSerie")?.asInt,
                            "volumeType" to serie.get("volumenType"), "volumeValue" to serie.get("volumenValue"),
                            "intensityType" to serie.get("intensityType"), "intensityValue" to serie.get("intensityValue"),
                        )
                    }
                }
            }
        Reply.ok(history)
    }

    // ExercisesBankRepository.getExercisesVersion/<version the app holds>: the bank when newer, else 204
    get("exercises_bank_versions") { call ->
        call.member()
        val bank = WorkoutState.of(call.data).bank
        val held = call.args.firstOrNull()?.toIntOrNull() ?: 0
        val version = bank.get("version")?.asInt ?: 0
        if (held >= version) Reply(204, null) else Reply.ok(bank)
    }

    // WorkoutResumeRepository.getWorkoutResume/<idUser> -> WorkoutResumeData: the gym routine the member has taken and not
    // finished, else the training template the member assigned from the exercise library; none is error 1001
    get("get_workout_resume") { call ->
        val member = call.member()
        val routine = WorkoutState.of(call.data).records.lastOrNull { it.owner == member.idUser && it.type == ROUTINE && !it.validated }
        val training = TrainingState.of(call.data).let { state ->
            state.members[member.idUser]?.takeIf { it.inProgress }?.let { it.header to state.template(it.template).get("description").asString }
        }
        when {
            routine != null -> Reply.ok(Json.obj("idWorkoutHeader" to routine.id.toIntOrNull(), "nameWorkout" to routine.name))
            training != null -> Reply.ok(Json.obj("idWorkoutHeader" to training.first, "nameWorkout" to training.second))
            else -> throw ApiError(404, 1001, "The member has no routine in progress")
        }
    }

    // getWorkoutResumeV2 -> WorkoutV2ResumeData: the workout the member took and has not validated yet; none is 204
    get("get_workout_resume_v2") { call ->
        val member = call.member()
        val workout = WorkoutState.of(call.data).records.lastOrNull {
            it.owner == member.idUser && it.type == WORKOUT && !it.memberTemplate && !it.validated
        }
        if (workout == null) Reply(204, null) else Reply.ok(Json.obj("id" to workout.id, "name" to workout.name))
    }
}
