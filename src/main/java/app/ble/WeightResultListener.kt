/*
 * Receives the session's outcome: DATA with measurements, or FINISH with null.
 */
package app.ble

import app.connection.state.ConnectionState
import com.zalnerix.common.entities.uimodel.health.weight.WeightData

interface WeightResultListener {
    fun onWeightResult(state: ConnectionState, weightKg: WeightData?)
}
