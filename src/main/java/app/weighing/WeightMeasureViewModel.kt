/*
 * Runs a scale measurement and turns its final reading into WeightData events. Connection changes
 * arrive through connectionListener and readings through measureListener. Both post
 * ConnectionState pairs to measureEvents. A final reading or a disconnect cancels the timer and
 * calls releaseMeasurement, which tears down the helper's scanner, listener registration and BLE
 * client. Whether the posted data holds full body composition depends on the configured height and
 * age; otherwise it holds only the weight and a UTC timestamp.
 */
package app.weighing

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.CountDownTimer
import androidx.compose.ui.platform.i1_2
import app.support.recordException
import androidx.lifecycle.ViewModel
import app.connection.state.ConnectionState
import app.repository.health.BasculeConfigBuilder
import app.support.ShapeConstants
import app.support.SingleLiveEvent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import scaleble.ScaleSdkManager
import scalehelper.ScaleManager
import scalelistener.ConnectListener
import scaleresult.MeasureResult
import scaleresult.ScaleResult

class WeightMeasureViewModel(
    private val context: Context,
    private val basculeConfigRepository: BasculeConfigBuilder
): ViewModel(){

    /**
     * Public and nullable. releaseMeasurement stops it and sets it to null, so later calls through
     * it do nothing.
     */
    var measurementHelper: ScaleManager? = null
    /**
     * Cancelled and cleared when a reading or a disconnect arrives, so it cannot also post FINISH
     * afterwards.
     */
    var countDownTimer: CountDownTimer? = null

    val measureEvents = SingleLiveEvent<Pair<ConnectionState, WeightData?>>()

    val connectionListener: ConnectListener = object: ConnectListener{
        // Releases the scale before cancelling the timer, then reports FINISH with no data.
        override fun onDisconnected() {
            releaseMeasurement()
            countDownTimer?.cancel()
            countDownTimer = null
            measureEvents.postValue(Pair(ConnectionState.FINISH, null))
        }

        override fun onConnected(device: BluetoothDevice?) {
            measureEvents.postValue(Pair(ConnectionState.CONNECTED, null))
        }

        override fun onConnecting(device: BluetoothDevice?) {
        }
    }

    /**
     * Of these callbacks, only d does any work; all the others are empty.
     */
    val measureListener: i1_2 = object: i1_2{
        override fun b(time: Long) {
        }

        override fun c(result: MeasureResult) {
        }

        // The timer is cancelled and the scale released before anything is posted, so each reading
        // ends the session.
        override fun d(measureResult: MeasureResult) {
            countDownTimer?.cancel()
            countDownTimer = null
            releaseMeasurement()

            // Both groups must hold. A body fat of -1 with a BMI of 0 gives FINISH with no data. A
            // body fat of -1 with a BMI of 22 goes on to the data branch.
            if ((measureResult.bodyFatPercentage == -1f || measureResult.bmi == -1f) &&
                (measureResult.bodyFatPercentage == 0f || measureResult.bmi == 0f)) {
                measureEvents.postValue(Pair(ConnectionState.FINISH, null))
            } else {
                // Full body composition only for heights within range and adults
                val isMore59pounds = run {
                    // If the config cannot be built, the exception is recorded together with
                    // personal-data and center details. The block then yields false, so only the
                    // weight is posted.
                    val basculeConfig = try {
                        basculeConfigRepository.build()
                    } catch (e: Exception) {
                        val params = arrayOf(
                            Pair("isNullPersonalData", (basculeConfigRepository.settingsRepository.getPersonalData() == null).toString()),
                            Pair("idTgCustom", basculeConfigRepository.context.getString(R.string.idTgCustom)),
                            Pair("idCenter", basculeConfigRepository.centersRepository.getIdCenter()),
                            Pair("centerName", basculeConfigRepository.centersRepository.getCenterName())
                        )
                        recordException(e, mapOf(*params))
                        return@run false
                    }
                    val height = basculeConfig.height.toInt()
                    val dateOfBirth = basculeConfig.birthdate
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val date = dateOfBirth?.let { sdf.parse(it, ParsePosition(0)) }
                    val currentTime = Date()
                    val edad = date?.let {
                        val diff = (currentTime.time - it.time) / 1000
                        (diff / 60 / 60 / 24 / 365).toInt()
                    } ?: 0
                    // Both the height bound and an age of at least 19 whole years are required. A
                    // missing or unparsable birthdate gives age 0, which fails this test.
                    height in ShapeConstants.largeBounds && edad >= 19
                }

                if (isMore59pounds) {
                    // The timestamp is formatted in UTC, with the Z written as a literal
                    // character.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val date = simpleDateFormat.format(Date())
                    val bascula = measureResult.proteinPercentage
                    val muscle = measureResult.muscleMass
                    val bone = measureResult.boneMass
                    val water = measureResult.waterPercentage
                    val fat = measureResult.fatMass
                    val visceral = measureResult.visceralFat
                    // WeightData takes positional arguments. The protein percentage goes in the
                    // fourth slot, and bone and muscle each fill two slots.
                    val weightData = WeightData(
                        measureResult.weight,
                        measureResult.bmi,
                        measureResult.bodyFatPercentage,
                        bascula,
                        muscle,
                        bone,
                        water,
                        fat,
                        visceral,
                        bone,
                        muscle,
                        date
                    )
                    measureEvents.postValue(Pair(ConnectionState.DATA, weightData))
                } else {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val date = simpleDateFormat.format(Date())
                    // Here only the weight and the timestamp are set; every other field keeps its
                    // default.
                    val weightData = WeightData(measureResult.weight, date = date)
                    measureEvents.postValue(Pair(ConnectionState.DATA, weightData))
                }
            }
        }

        override fun e() {
        }

        override fun f() {
        }

        override fun h(result: ScaleResult) {
        }

        override fun i() {
        }

        override fun k() {
        }

        override fun m() {
        }

    }

    /**
     * Called from the timer, the disconnect callback and d, so it may run more than once. Every
     * step uses a safe call, so once the helper is null, a repeat call does nothing.
     */
    fun releaseMeasurement() {
        measurementHelper?.stop()

        // Stop the running measurement.
        measurementHelper?.handler?.removeMessages(2)
        measurementHelper?.scanner?.stopScan()
        measurementHelper?.connection?.disconnect()

        // The measuring flag is cleared before the scanner is nulled and the listener unregistered
        // below.
        measurementHelper?.isMeasuring = false

        // Release scanner, listener and connection resources.
        measurementHelper?.scanner?.let {
            if (it.isScanning) {
                it.stopScan()
            }
        }
        measurementHelper?.scanner = null

        // The helper's listener is unregistered from the SDK's shared instance. Without this, that
        // instance keeps a reference to it.
        measurementHelper?.let {
            ScaleSdkManager.getInstance()
                .setUnRegisterListener(it.listener)
        }

        measurementHelper?.handler?.removeMessages(2)
        measurementHelper?.scanner?.stopScan()
        // The BLE client is disconnected, and its pending handler messages, callbacks, connection
        // flag and worker thread are cleared. Then the client and the connection are detached from
        // the helper.
        measurementHelper?.connection?.let { connection ->
            connection.bleClient?.let { client ->
                client.disconnect(true)
                client.handler?.let { handler ->
                    handler.removeCallbacksAndMessages(null)
                    handler.reference?.let { reference ->
                        reference.clear()
                        handler.reference = null
                    }
                    client.handler = null
                }
                client.callback = null
                client.dataCallback = null
                client.isConnected = false
                client.workerThread?.let { thread ->
                    thread.interrupt()
                    client.workerThread = null
                }
                connection.bleClient = null
            }
            measurementHelper?.connection = null
        }
        // Dropping the helper makes later calls through it do nothing until it is set again.
        measurementHelper = null
    }


}
