// Stand-in for the club's REST server: weighings a member registers by hand or sends from the Bluetooth scale.
package backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** Each member's weighings, in the order they arrived, per loaded club data. */
object HealthStore {
    private val weighings = WeakHashMap<ClubData, HashMap<Int, MutableList<JsonObject>>>()

    @Synchronized
    fun weighings(data: ClubData, idUser: Int): MutableList<JsonObject> =
        weighings.getOrPut(data) { HashMap() }.getOrPut(idUser) { mutableListOf() }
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

fun Routes.healthRoutes() {
    // ManualRegisterWeightRepository.saveManualRegisterWeight: {date, weight, height, body, muscle, bones};
    // a height sent with the weighing becomes the member's height.
    post("save_manual_scale_data") { call ->
        val member = call.member()
        val weighing = checked(call.obj().deepCopy()).apply { addProperty("source", "manual") }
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
            body.get("centerId")?.let { add("centerId", it) }
        }
        HealthStore.weighings(call.data, member.idUser) += weighing
        Reply.ok()
    }
}
