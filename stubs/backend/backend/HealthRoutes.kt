// Stand-in for the club's REST server: weighings a member registers by hand or sends from the Bluetooth scale.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** Each member's weighings, in the order they arrived, per loaded club data. */
object HealthStore {
    private val weighings = WeakHashMap<ClubData, HashMap<Int, MutableList<JsonObject>>>()

    @Synchronized
    fun weighings(data: ClubData, idUser: Int): MutableList<JsonObject> =
        weighings.getOrPut(data) { HashMap() }.getOrPut(idUser) { mutableListOf() }

    private var lastId = 0

    @Synchronized
    fun nextId(): Int = ++lastId
}

/**
 * Health test results the club's staff recorded for each member, by test endpoint
 * (get_cooper_test, get_strength_test...), as the server sends them. The run sets them.
 */
object HealthTestStore {
    private val results = WeakHashMap<ClubData, HashMap<Pair<Int, String>, JsonElement>>()

    @Synchronized
    fun set(data: ClubData, idUser: Int, test: String, result: JsonElement) {
        results.getOrPut(data) { HashMap() }[idUser to test] = result
    }

    @Synchronized
    fun get(data: ClubData, idUser: Int, test: String): JsonElement? = results[data]?.get(idUser to test)
}

/** A phone registered to sync a member's Google Fit data, and the days it sent (day -> SyncDayDataFit, with the date it arrived). */
class SyncDevice(val idUser: Int) {
    val days = java.util.TreeMap<String, JsonObject>()
}

object HealthSyncStore {
    private val devices = WeakHashMap<ClubData, HashMap<String, SyncDevice>>()

    @Synchronized
    fun devices(data: ClubData): HashMap<String, SyncDevice> = devices.getOrPut(data) { HashMap() }
}

private fun Call.syncDevice(): SyncDevice {
    val member = member()
    return HealthSyncStore.devices(data)[arg(0)]?.takeIf { it.idUser == member.idUser } ?: throw ApiError(404, 3, "This device is not registered")
}

private fun JsonObject.number(name: String): Double? =
    get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble

/** Refuses a weighing without a positive weight or a date, as the club's server does. */
private fun checked(weighing: JsonObject): JsonObject {
    val weight = weighing.number("weight") ?: throw ApiError(400, 2, "Field weight is required")
    if (weight <= 0.0) throw ApiError(400, 2, "The weight must be greater than zero")
    if (weighing.get("date")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrBlank()) throw ApiError(400, 2, "Field date is required")
    return weighing
}

/** A weighing's moment on the club's clock (dateScale and dateScaleUTC, which the history's chart and rows show); a bare day stays as it is. */
private fun clubTime(date: String): String = runCatching {
    java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(clubTimeOf(date))
}.getOrDefault(date)

fun Routes.healthRoutes() {
    // ManualRegisterWeightRepository.saveManualRegisterWeight: {date, weight, height, body, muscle, bones}, kept under
    // the scale's names (bmi, body, muscle); a height sent with the weighing becomes the member's height.
    post("save_manual_scale_data") { call ->
        val member = call.member()
        val weighing = checked(call.obj().deepCopy()).apply { addProperty("source", "manual"); addProperty("id", HealthStore.nextId()) }
        // The app's form (ManualRegisterWeightFragment) sends its BMI, body fat % and muscle mass as body, muscle and bones.
        listOf("bmi" to "body", "body" to "muscle", "muscle" to "bones").forEach { (name, sent) -> weighing.add(name, weighing.remove(sent)) }
        weighing.number("height")?.takeIf { it > 0 }?.let { member.height = it }
        HealthStore.weighings(call.data, member.idUser) += weighing
        Reply.ok()
    }

    // SendWeightMeasurementsRepository.sendMeasurements: {token, centerId, weightMeasurement} from the scale
    post("send_weighing") { call ->
        val body = call.obj()
        val member = (call.str("token") ?: call.token())?.let { call.data.memberByToken(it) }
            ?: throw ApiError(401, 1, "Session expired, sign in again")
        val measurement = body.getAsJsonObject("weightMeasurement") ?: throw ApiError(400, 2, "Field weightMeasurement is required")
        val weighing = checked(measurement.deepCopy()).apply {
            addProperty("source", "scale")
            addProperty("id", HealthStore.nextId())
            body.get("centerId")?.let { add("centerId", it) }
        }
        HealthStore.weighings(call.data, member.idUser) += weighing
        Reply.ok()
    }

    // HealthTestRepository.getWeigingHistory: get_weight_history/{idUser}/{weightId}, the member's weighings
    // newest first as WeightUnitData; those registered from the app (by hand 5, from the scale 7) can be deleted.
    // The rows show dateScaleUTC's day and hour as written (WeightHistoryAdapter formats it with no zone, unshifted),
    // as the chart shows dateScale, so both carry the weighing's moment on the club's clock.
    get("get_weight_history") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val history = JsonArray()
        HealthStore.weighings(call.data, member.idUser).sortedByDescending { it.get("date").asString }.forEach { w ->
            val manual = w.get("source")?.asString == "manual"
            history.add(Json.obj(
                "id" to (w.number("id") ?: 0.0).toInt(), "dateScaleUTC" to clubTime(w.get("date").asString), "dateScale" to clubTime(w.get("date").asString),
                "weighingType" to if (manual) 5 else 7, "weight" to w.number("weight"),
                "massBone" to (w.number("bone") ?: 0.0),
                "massFat" to (w.number("body") ?: 0.0), "massMuscle" to (w.number("muscle") ?: 0.0),
                "adiposity" to (w.number("weightWithoutClothes") ?: 0.0), "imc" to (w.number("bmi") ?: 0.0),
                "water" to (w.number("water") ?: 0.0), "tmd" to (w.number("restingMetabolism") ?: 0.0),
                "scaleJSON" to (w.get("proteins")?.asString ?: "{}")))
        }
        Reply(200, history)
    }

    // HealthTestRepository.removeHistoryWeight: remove_history_weight/{idUser}/{id}
    delete("remove_history_weight") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        val id = call.arg(1).toDoubleOrNull() ?: throw ApiError(400, 2, "Bad weighing id")
        if (!HealthStore.weighings(call.data, member.idUser).removeIf { it.number("id") == id }) throw ApiError(404, 3, "No such weighing")
        Reply.ok()
    }

    // HealthGraphicsPermissionRepository: get_health_graphics_permission/{idUser}, the health tests the centre offers
    // (all of them), each with the name the centre gives it.
    get("get_health_graphics_permission") { call ->
        val member = call.member()
        if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
        Reply.ok(Json.obj(*listOf(
            Triple("BiophysicalTest", "Biophysical", "Nutritional analysis"), Triple("ParQ11", "ParQ", "PAR-Q"),
            Triple("TrackingNotes", "Tracking", "Tracking"), Triple("MeasurementTest", "MeasurementTest", "Measurements"),
            Triple("StrengthTest", "StrengthTest", "Strength"), Triple("Microfit", "Microfit", "Microfit"),
            Triple("RockTest", "RockTest", "Rockport"), Triple("CooperTest", "CooperTest", "Cooper"),
            Triple("FlexibilityTest", "FlexibilityTest", "Flexibility"), Triple("VO2", "VO2", "VO2 max"),
            Triple("BloodPressure", "BloodPressure", "Blood pressure"),
        ).flatMap { (flag, key, name) -> listOf("isActive$flag" to true, "title$key" to name) }.toTypedArray()))
    }

    // SyncDataFitRepository.registerDeviceId: {deviceId}, the phone that will sync the member's Google Fit days
    post("register_health_device_id") { call ->
        val member = call.member()
        HealthSyncStore.devices(call.data).getOrPut(call.required("deviceId")) { SyncDevice(member.idUser) }
        Reply.ok()
    }

    // SyncDataFitRepository.getLastSyncDate: get_data_last_sync/{deviceId} -> LastSyncDate; a day sent after it
    // ended is complete, the last day sent may still be partial (null for both when none was sent)
    get("get_data_last_sync") { call ->
        val days = call.syncDevice().days
        Reply.ok(Json.obj("lastSyncDate" to days.lastEntry()?.key,
            "completeSyncDate" to days.entries.lastOrNull { it.key < it.value.get("received").asString }?.key))
    }

    // SyncDataFitRepository.setDeviceDataDays: set_device_day_data/{deviceId}, [SyncDayDataFit]; a day sent again replaces it
    post("set_device_day_data") { call ->
        val device = call.syncDevice()
        val today = java.time.LocalDate.now().toString()
        (call.body as? JsonArray ?: throw ApiError(400, 2, "A list of days is required")).map { it.asJsonObject }.forEach { day ->
            val key = day.get("day")?.asString?.takeIf { it.isNotBlank() } ?: throw ApiError(400, 2, "Field day is required")
            device.days[key] = day.deepCopy().apply { addProperty("received", today) }
        }
        Reply.ok()
    }

    // HealthTestRepository: each test's results for the signed-in member; none yet is an empty list
    // (the Cooper test: no tests and an empty legend).
    for (test in listOf(
        "get_bloodpressure_test", "get_cooper_test", "get_flexibility_test", "get_measurements_test", "get_microfit_test",
        "get_nutritional_analysis_test", "get_parq_11_test", "get_rockport_test", "get_strength_test",
        "get_tracing_test", "get_v02_test"
    )) {
        get(test) { call ->
            val member = call.member()
            if (call.arg(0) != member.idUser.toString()) throw ApiError(403, 1, "Not your account")
            Reply(200, HealthTestStore.get(call.data, member.idUser, test) ?: when (test) {
                "get_cooper_test", "get_rockport_test", "get_flexibility_test" -> Json.obj("tests" to JsonArray(), "legend" to Json.obj("identifiers" to JsonArray(), "categories" to JsonObject()))
                "get_parq_11_test" -> Json.obj("listQuestion" to JsonArray())
                "get_bloodpressure_test" -> Json.obj("info" to Json.obj("averageSystoticPressure" to 0, "averageDiastoticPressure" to 0,
                    "averagePulsePressure" to 0, "values" to JsonArray()))
                else -> JsonArray()
            })
        }
    }
}
