/*
 * Gives a scale measurement 35 seconds, ticking each second, before giving up.
 */
package app.weighing

import android.os.CountDownTimer
import app.connection.state.ConnectionState

class MeasureTimeoutTimer(private val viewModel: WeightMeasureViewModel): CountDownTimer(35_000, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * Releases the scale first, then tells observers the measurement finished with no data.
     */
    override fun onFinish() {
        viewModel.releaseMeasurement()
        viewModel.measureEvents.postValue(Pair(ConnectionState.FINISH, null))
    }
}
