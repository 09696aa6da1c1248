/*
 * Wires a bound BLE service into a BodyScaleSession. On connect it stores the service on the
 * session, registers the session as link callback and scan filter, and sets the foreground
 * notification and pending-intent flags. It then starts a scan limited to two service UUIDs.
 * Disconnect only clears the session's reference.
 */
package app.ble

import android.app.PendingIntent
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.pingwang.bluetoothlib.config.UuidConstants
import java.util.UUID

class BleServiceConnection(private val owner: BodyScaleSession) : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        // Throws ClassCastException if the binder comes from a different service.
        val binder = iBinder as ELinkBleServer.BluetoothBinder
        val owner = this.owner

        owner.bleServer = binder.service
        val server = owner.bleServer
        if (server != null) {
            server.setOnCallback(owner)
            val bleServer = owner.bleServer!!
            bleServer.setOnScanFilterListener(owner)

            val bleServer2 = owner.bleServer!!
            // The notification text is the session message plus an ellipsis, e.g. "Realizando
            // pesaje...", with BodyScaleSession's class passed as the target.
            bleServer2.setNotification(1, owner.iconRes, String.format("%s...", owner.weighingMessage), BodyScaleSession::class.java)

            val bleServer4 = owner.bleServer!!
            if (Build.VERSION.SDK_INT >= 23) {
                bleServer4.setPendingIntentFlags(PendingIntent.FLAG_IMMUTABLE)
            } else {
                bleServer4.setPendingIntentFlags(PendingIntent.FLAG_ONE_SHOT)
            }

            // Starts a BLE scan filtered by the scale's service UUIDs
            val bleServer5 = owner.bleServer!!
            val uuids = arrayOf(
                UuidConstants.SERVICE_UUID,
                UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB")
            )
            bleServer5.scanLeDevice(0L, *uuids)
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        owner.bleServer = null
    }
}
