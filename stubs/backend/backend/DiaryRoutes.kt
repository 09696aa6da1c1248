// Stand-in for the club's REST server: the member's diet (data consent, generation from their data, the day's intakes) and DalvoTix videos.
package backend

import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap
import kotlin.math.roundToInt

/** A generated diet: the day's energy target and its split, per kind of day. */
private class MemberDiet(val id: Int, val kcal: Double, val protein: Double, val hydrates: Double, val fat: Double)

private class DietState(seed: JsonObject?) {
    /** Intake type (1 breakfast .. 5 dinner) -> dishes, in the order rand_intake walks them. */
    val dishes: Map<Int, List<String>> = seed?.getAsJsonObject("dishes")?.entrySet()
        ?.associate { it.key.toInt() to it.value.asJsonArray.map { d -> d.asString } }.orEmpty()
    /** The dietitian's notes on some dishes, which the meal serving the dish carries as its observation. */
    val notes: Map<String, String> = seed?.getAsJsonObject("notes")?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()
    /** Members who accepted the diet data consent (LOPD). */
    val consent: MutableSet<Int> = seed?.getAsJsonArray("consented")?.map { it.asInt }.orEmpty().toMutableSet()
    val diets = HashMap<Int, MemberDiet>()
    /** (member, date, diet id * 10 + intake kind) -> the dish shown now. */
    val chosen = HashMap<Triple<Int, String, Int>, Int>()
    /** (member, date) -> intakes validated (eaten), as diet id * 10 + intake kind. */
    val validated = HashMap<Pair<Int, String>, MutableSet<Int>>()
    /** DalvoTix: categories of on-demand videos, and the videos each member has watched to the end. */
    val packs = seed?.getAsJsonArray("packs")
    val watched = HashMap<Int, MutableSet<Int>>()
}

private val dietStates = WeakHashMap<ClubData, DietState>()

private val ClubData.diet: DietState
    get() = dietStates.getOrPut(this) { DietState(dietSeed()) }

private fun dietSeed(): JsonObject? {
    val text = System.getProperty("backend.seed")?.let { File(it).readText() }
        ?: ClubData::class.java.classLoader.getResourceAsStream("backend/seed.json")?.use { it.reader().readText() }
        ?: File("stubs/backend/backend/seed.json").takeIf { it.exists() }?.readText()
    return text?.let { Json.parse(it).asJsonObject.getAsJsonObject("diet") }
}

/** Share of the day's energy per intake: breakfast, mid-morning, lunch, snack, dinner. */
private val SHARES = listOf(0.25, 0.10, 0.35, 0.10, 0.20)

fun Routes.diaryRoutes() {
    externalActivityRoutes()

    // DietRepository.acceptLOPD: diet_lopd, the member accepts that their data is used for the diet
    val consent: Handler = { call ->
        call.data.diet.consent += call.member().idUser
        Reply.ok()
    }
    put("diet_lopd", consent)
    post("diet_lopd", consent)

    // DietRepository.generateDiet: GenerateDiet(gender, birthdate dd/MM/yyyy, height cm, weight kg, activity 1-4, fitnessGoal 1-2, workoutSchedule)
    post("generate_diet") { call ->
        val member = call.member()
        val state = call.data.diet
        if (member.idUser !in state.consent) throw ApiError(403, 6006, "Accept the use of your data for diets first")
        val body = call.obj()
        val height = body.get("height")?.asInt ?: 0
        val weight = body.get("weight")?.asDouble ?: 0.0
        if (height !in 100..250) throw ApiError(400, 6002, "Height must be between 100 and 250 cm")
        if (weight !in 30.0..300.0) throw ApiError(400, 6003, "Weight must be between 30 and 300 kg")
        val born = try {
            LocalDate.parse(call.required("birthdate"), DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        } catch (e: Exception) {
            throw ApiError(400, 6007, "Birth date must be dd/MM/yyyy")
        }
        val age = Period.between(born, LocalDate.now()).years
        if (age !in 14..100) throw ApiError(400, 6007, "Diets are for members from 14 to 100 years old")
        // Mifflin-St Jeor resting energy, times the activity factor, then the goal (the form's list: 1 lose fat, 2 gain muscle)
        val female = body.get("gender")?.asInt == 1 // the form's index: 0 male, 1 female
        val resting = 10 * weight + 6.25 * height - 5 * age + if (female) -161 else 5
        val factor = listOf(1.2, 1.375, 1.55, 1.725)[((body.get("activity")?.asInt ?: 1) - 1).coerceIn(0, 3)]
        val goal = listOf(0.85, 1.1)[((body.get("fitnessGoal")?.asInt ?: 1) - 1).coerceIn(0, 1)]
        val id = member.idUser * 10 + 1
        state.diets[member.idUser] = MemberDiet(id, resting * factor * goal, 0.25, 0.50, 0.25)
        Reply.ok(Json.obj("result" to true))
    }

    // DietRepository.requestMemberDietDay: full_member_diet[/yyyy-MM-dd] -> MenuDietDay (today when no date)
    get("full_member_diet") { call ->
        val member = call.member()
        val date = call.args.getOrNull(0) ?: LocalDate.now().toString()
        Reply.ok(menu(call.data, member.idUser, date))
    }

    // DietRepository.changeIntake: rand_intake/diet id[/date], ChangeIntake(idIntake (the intake's kind), ...) -> the intake with another dish
    put("rand_intake") { call ->
        val member = call.member()
        val dietId = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid diet")
        val date = call.args.getOrNull(1) ?: LocalDate.now().toString()
        val idIntake = call.obj().get("idIntake")?.asInt ?: throw ApiError(400, 2, "idIntake is required")
        val state = call.data.diet
        val dishes = state.dishes[idIntake] ?: throw ApiError(404, 6005, "No such intake")
        val key = Triple(member.idUser, date, dietId * 10 + idIntake)
        state.chosen[key] = ((state.chosen[key] ?: 0) + 1) % dishes.size
        val day = menu(call.data, member.idUser, date)
        val intake = listOf("workoutDiet", "restDiet").map { day.getAsJsonObject(it) }
            .firstOrNull { it.get("id").asInt == dietId }?.getAsJsonArray("intakes")
            ?.first { it.asJsonObject.get("idIntake").asInt == idIntake } ?: throw ApiError(404, 6005, "No such diet")
        Reply.ok(intake)
    }

    // VirtualRepository.getVirtual: get_packs -> AlreLiaDbo [{categories: [{title, videos}]}], with what the member watched
    get("get_packs") { call ->
        val member = call.member()
        val state = call.data.diet
        val seen = state.watched[member.idUser].orEmpty()
        val categories = state.packs?.map { category ->
            val copy = category.asJsonObject.deepCopy()
            copy.getAsJsonArray("videos").forEach { video ->
                val item = video.asJsonObject
                item.addProperty("category", copy.get("title").asString)
                item.addProperty("isValidated", item.get("idProgram").asInt in seen)
            }
            copy
        }.orEmpty()
        Reply.ok(listOf(Json.obj("categories" to categories)))
    }

    // VirtualRepository.setValidatedAlreLia: rewards_vitual_video_validate/<video id>, the member watched it to the end
    put("rewards_vitual_video_validate") { call ->
        val member = call.member()
        val id = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid video")
        val state = call.data.diet
        val exists = state.packs?.any { c -> c.asJsonObject.getAsJsonArray("videos").any { it.asJsonObject.get("idProgram").asInt == id } } == true
        if (!exists) throw ApiError(404, 8001, "This video does not exist")
        state.watched.getOrPut(member.idUser) { mutableSetOf() } += id
        Reply.ok()
    }

    // DietRepository.validateIntake: validate_intake/diet id[/date], [{idIntake (the intake's kind), isValidated}]
    post("validate_intake") { call ->
        val member = call.member()
        val dietId = call.arg(0).toIntOrNull() ?: throw ApiError(400, 2, "Invalid diet")
        val date = call.args.getOrNull(1) ?: LocalDate.now().toString()
        menu(call.data, member.idUser, date)
        val items = call.body?.takeIf { it.isJsonArray }?.asJsonArray ?: throw ApiError(400, 2, "A list of intakes is required")
        val eaten = call.data.diet.validated.getOrPut(member.idUser to date) { mutableSetOf() }
        items.map { it.asJsonObject }.forEach {
            val id = dietId * 10 + it.get("idIntake").asInt
            if (it.get("isValidated")?.asBoolean == true) eaten += id else eaten -= id
        }
        Reply.ok()
    }

    diaryDayRoutes()
}

/**
 * The member's diet on [date]: a training day and a rest day (10% less energy), each of five intakes
 * with grams of protein (4 kcal/g), carbohydrate (4 kcal/g) and fat (9 kcal/g). Refused with 6006 without
 * the data consent and 6004 (the app's "no diet" code, DietLOPDFragment) before a diet is generated.
 */
private fun menu(data: ClubData, memberId: Int, date: String): JsonObject {
    val state = data.diet
    if (memberId !in state.consent) throw ApiError(403, 6006, "Accept the use of your data for diets first")
    val diet = state.diets[memberId] ?: throw ApiError(404, 6004, "You have no diet yet: generate one")
    try {
        LocalDate.parse(date)
    } catch (e: Exception) {
        throw ApiError(400, 2, "Invalid date: $date")
    }
    val eaten = state.validated[memberId to date].orEmpty()
    fun day(id: Int, kcal: Double): JsonObject {
        val intakes = SHARES.mapIndexed { index, share ->
            val type = index + 1
            val idIntake = id * 10 + type
            val dishes = state.dishes[type].orEmpty()
            val dish = dishes.getOrNull(state.chosen[Triple(memberId, date, idIntake)] ?: 0)
            Json.obj(
                "idIntake" to type, // the intake's kind, whose name the diet's row shows (DietIntakeType)
                "name" to dish,
                "kcals" to (kcal * share).roundToInt(),
                "proteins" to (kcal * share * diet.protein / 4).roundToInt().toDouble(),
                "hydratos" to (kcal * share * diet.hydrates / 4).roundToInt().toDouble(),
                "fats" to (kcal * share * diet.fat / 9).roundToInt().toDouble(),
                "making" to dish,
                "observation" to (state.notes[dish] ?: ""), // the meal's note, shown from its link (tv_diet_menu_note)
                "isValidated" to (idIntake in eaten),
            )
        }
        val done = SHARES.withIndex().filter { id * 10 + it.index + 1 in eaten }.sumOf { it.value } * kcal
        return Json.obj(
            "id" to id,
            "kcalsCompleted" to done.roundToInt().toDouble(),
            "kcalsObjetive" to kcal.roundToInt().toDouble(),
            "proteinPercentage" to diet.protein * 100,
            "hydratesPercentage" to diet.hydrates * 100,
            "fatPercentage" to diet.fat * 100,
            "intakes" to intakes,
        )
    }
    return Json.obj("date" to date, "workoutDiet" to day(diet.id, diet.kcal), "restDiet" to day(diet.id + 1, diet.kcal * 0.9))
}
