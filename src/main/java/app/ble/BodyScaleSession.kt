/*
 * Runs one body-composition weighing against a BLE scale and reports it through
 * WeightResultListener. The caller binds the service with connection, and BleServiceConnection
 * then registers this session. After that the library calls onFilter to keep devices of type 19,
 * onScanResult to stop scanning and connect, and onConnected to attach a ScaleDataParser. The
 * parser fills weightKg and impedance through onWeight and onImpedance. onStatus with 15 turns
 * them into a full result or, failing that, a weight-only one. close tears the link down.
 */
package app.ble

import android.app.Application
import android.content.Intent
import android.os.Build
import app.connection.state.ConnectionState
import com.pingwang.bluetoothlib.bean.ScanDevice
import com.zenretor.bhBodyComposition120.BhBodyComposition
import com.zenretor.bhBodyComposition120.BhErrorType
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.pingwang.bluetoothlib.device.BleDevice
import com.pingwang.bluetoothlib.listener.BleLinkListener
import com.pingwang.bluetoothlib.listener.ScanFilterListener
import com.pingwang.bluetoothlib.v4.ScaleDataParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BodyScaleSession(
    private val ageYears: Int,
    private val heightCm: Int,
    private val sex: Int,
    private val peopleType: Int,
    private val listener: WeightResultListener
) : BleLinkListener,
    ScanFilterListener, ScaleDataParser.Listener {

    val iconRes = R.drawable.ic_launcher
    private var intent: Intent? = null
    /**
     * Set and cleared by BleServiceConnection and close. The callbacks below assume it is non-null
     * and throw otherwise.
     */
    var bleServer: ELinkBleServer? = null

    /**
     * Created on the first impedance code and never cleared by this class, so codes from an
     * earlier reading stay until they are overwritten.
     */
    private var impedance: BodyImpedanceData? = null
    /**
     * Stays null until a weight arrives with proD 2 and a recognised unit value. Nothing here
     * resets it.
     */
    private var weightKg: Float? = null
    private val expectedDeviceType = 19

    var weighingMessage = "Realizando pesaje"
    /**
     * Created eagerly so the same instance can be bound by the caller and unbound in close.
     */
    val connection = BleServiceConnection(this)

    override fun onFilter(scanDevice: ScanDevice): Boolean {
        val bleDevice = scanDevice
        // Returns true only for the one accepted device type; any other type is rejected.
        return expectedDeviceType == bleDevice.deviceType
    }

    override fun onWeight(proD: Int, proValues: Int, weight: Float) {
        if (proD == 2) {
            when (proValues) {
                0 -> weightKg = weight
                // Values 4 and 6 are divided by 2.20462, e.g. 154.0 gives about 69.85, and the
                // Double is turned into a Float through its string form. Other unit values leave
                // weightKg unchanged.
                4, 6 -> weightKg = (weight / 2.20462).toString().toFloat()
            }
        }
    }

    override fun onImpedance(code: Int, segment: Int) {
        if (impedance == null) {
            impedance = BodyImpedanceData()
        }
        // Only segments 2, 3, 4 and 7 store a code. The other listed branches just evaluate
        // impedance and discard it, and unlisted segments are ignored.
        when (segment) {
            0 -> impedance!!
            1 -> impedance!!
            2 -> impedance!!.leftArmCode = code
            3 -> impedance!!.rightArmCode = code
            4 -> impedance!!.rightLegCode = code
            5 -> impedance!!
            6 -> impedance!!
            7 -> impedance!!.trunkCode = code
            8 -> impedance!!
            9 -> impedance!!
            10 -> impedance!!
        }
    }

    override fun onStatus(proD: Int) {
        if (proD == 15) {
            val bodyImpedanceData = this.impedance
            // Missing impedance, a missing weight or a calculator error each fall back to
            // reportWeightOnly.
            if (bodyImpedanceData != null) {
                val localWeightKg = weightKg
                if (localWeightKg != null) {
                    val weightValue = localWeightKg.toFloat()
                    val bodyComposition = BhBodyComposition()
                    bodyComposition.bhAge = ageYears
                    bodyComposition.bhHeightCm = heightCm
                    bodyComposition.bhPeopleType = peopleType
                    bodyComposition.bhSex = sex
                    bodyComposition.bhWeightKg = weightValue
                    // The four stored codes feed the calculator inputs, and the single leg code
                    // fills both leg inputs.
                    bodyComposition.bhZLeftBodyEnCode = bodyImpedanceData.trunkCode
                    bodyComposition.bhZLeftArmEnCode = bodyImpedanceData.leftArmCode
                    bodyComposition.bhZRightArmEnCode = bodyImpedanceData.rightArmCode
                    bodyComposition.bhZLeftLegEnCode = bodyImpedanceData.rightLegCode
                    bodyComposition.bhZRightLegEnCode = bodyComposition.bhZLeftLegEnCode
                    // The calculator's int result indexes BhErrorType, so a value outside the
                    // enum's range would throw. Only NONE yields the full result.
                    val errorType = BhErrorType.values()[bodyComposition.bodyComposition]
                    if (errorType === BhErrorType.NONE) {
                        val connectionState = ConnectionState.DATA
                        val simpleDateFormat = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            Locale.getDefault()
                        )
                        // The timestamp is in UTC, with a literal Z matching the pattern.
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

                        val finalData = WeightData(
                            weightValue,
                            bodyComposition.bhBodyFatRate,
                            bodyComposition.bhMuscleKg,
                            bodyComposition.bhBMI,
                            bodyComposition.bhVFAL,
                            bodyComposition.bhBMR,
                            bodyComposition.bhBoneKg,
                            bodyComposition.bhWaterRate,
                            bodyComposition.bhProteinRate,
                            bodyComposition.bhBMR,
                            bodyComposition.bhVFAL,
                            simpleDateFormat.format(Date())
                        )
                        listener.onWeightResult(connectionState, finalData)
                    } else {
                        reportWeightOnly()
                    }
                } else {
                    reportWeightOnly()
                }
            } else {
                reportWeightOnly()
            }
        }
    }


    /**
     * The remaining link and scan callbacks need no action for this session.
     */
    override fun onMeasureStart() {
    }

    override fun onConnecting() {
    }

    override fun onScanError() {
    }

    override fun onHandshake() {
    }

    override fun onScanTimeout() {
    }

    override fun onSyncStart() {
    }

    override fun onConnectFailed() {
    }

    override fun onStartScan() {
    }

    override fun onBleOpen() {
    }

    override fun onWriteSuccess() {
    }

    override fun onDisconnected() {
    }

    override fun onScanStopped() {
    }

    override fun onBleClose() {
    }

    override fun onSyncEnd() {
    }

    override fun onNotifyEnabled() {
    }

    override fun onScanResult(scanDevice: ScanDevice) {
        val bleServer = this.bleServer!!
        // Scanning is stopped before connecting to the found device's MAC. Both SDK branches make
        // the same call.
        bleServer.stopScan()

        val bleServer2 = this.bleServer!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bleServer2.connectDevice(scanDevice.mac)
        }
        else {
            bleServer2.connectDevice(scanDevice.mac)
        }
    }

    override fun onConnected(mac :String) {
        val bleServer = this.bleServer!!
        // The MAC is uppercased for lookup. An empty MAC, or one the service does not know,
        // returns without attaching a parser.
        val bleDevice = if (mac.isNotEmpty()) {
            bleServer.getBleDevice(mac.uppercase())
        } else {
            null
        } ?: kotlin.run {
            return
        }
        // The parser is not stored here; its callbacks reach this session through listener.
        ScaleDataParser(bleDevice).listener = this@BodyScaleSession
    }

    // Ends the weighing: stops scanning, drops the scale's link and lets go of the BLE service.
    fun close(application: Application) {
        // Returns at once when already closed, so repeat calls do nothing, including the unbind.
        val server = bleServer ?: return
        server.stopScan()
        server.disconnectAll()
        server.setOnCallback(null)
        server.setOnScanFilterListener(null)
        bleServer = null
        // Throws when the connection was handed to the service without bindService.
        try { application.unbindService(connection) } catch (e: IllegalArgumentException) { }
    }

    // Sends only the weight when the body composition could not be calculated
    fun reportWeightOnly() {
        // With no weight, or a weight of zero or below, it sends FINISH with null. A positive
        // weight sends DATA where only weight and dateSynchronization are given, e.g. 69.85 plus
        // the current UTC time.
        val weight = weightKg
        if (weight != null) {
            val weightFloat = weight.toFloat()
            val connectionFinish = ConnectionState.FINISH
            if (weightFloat > 0f) {
                val connectionCalculation = ConnectionState.DATA
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val currentTime = Date()
                val finalData = WeightData(
                    weight = weightFloat,
                    dateSynchronization = simpleDateFormat.format(currentTime)
                )
                listener.onWeightResult(connectionCalculation, finalData)
            } else {
                listener.onWeightResult(connectionFinish, null)
            }

        } else {
            listener.onWeightResult(ConnectionState.FINISH, null)
        }
    }
}
