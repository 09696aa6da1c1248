package app.ble

import android.app.PendingIntent
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.Message
import com.pingwang.bluetoothlib.server.ELinkBleServer
import config.UuidConstants
import log.BleLog
import java.util.UUID

class BleServiceConnection(private val owner: BodyScaleSession) : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        val binder = iBinder as ELinkBleServer.c_2
        val owner = this.owner

        owner.bleServer = binder.`this$0`
        val server = owner.bleServer
        if (server != null) {
            server.T = owner
            val bleServer = owner.bleServer!!
            bleServer.L = owner

            val bleServer2 = owner.bleServer!!
            bleServer2.H = 1
            bleServer2.I = owner.iconRes
            bleServer2.J = String.format("%s...", owner.weighingMessage)
            bleServer2.K = BodyScaleSession::class.java

            val bleServer4 = owner.bleServer!!
            if (Build.VERSION.SDK_INT >= 23) {
                bleServer4.h(PendingIntent.FLAG_IMMUTABLE)
            } else {
                bleServer4.h(PendingIntent.FLAG_ONE_SHOT)
            }

            // Starts a BLE scan filtered by the scale's service UUIDs
            val bleServer5 = owner.bleServer!!
            val uuids = arrayOf(
                UuidConstants.SERVICE_UUID,
                UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB")
            )
            if (bleServer5.y == null) {
                bleServer5.e(3, 0L)
            } else {
                bleServer5.F = 0L
                bleServer5.G.removeMessages(2)
                if (bleServer5.z) {
                    val message = Message.obtain()
                    message.what = 2
                    message.arg1 = 0
                    bleServer5.G.sendMessageDelayed(message, 0L)
                    bleServer5.f { }
                } else if (!bleServer5.y.isEnabled) {
                    BleLog.write("\u84dd\u7259\u672a\u5f00\u542f.", true)
                    bleServer5.b()
                } else {
                    bleServer5.B++
                    if (bleServer5.B == 1) {
                        bleServer5.C = System.currentTimeMillis()
                        bleServer5.G.sendEmptyMessageDelayed(3, 30000L)
                    } else if (bleServer5.B >= 6) {
                        if (bleServer5.z) {
                            bleServer5.i()
                        }
                        val remaining = 30100L - (System.currentTimeMillis() - bleServer5.C)
                        if (remaining > 0L) {
                            BleLog.write(
                                "\u626b\u63cf\u5931\u8d25:5\u6b21\u626b\u63cf\u603b\u65f6\u957f\u5c0f\u4e8e30s,\u5269\u4e0b"
                                        + remaining + "ms", true
                            )
                            bleServer5.e(1, remaining)
                            return
                        }
                        bleServer5.B = 0
                    }
                    try {
                        bleServer5.E = uuids
                        if (bleServer5.N == null) {
                            bleServer5.N = bleServer5.e_2()
                        }
                        val settings = ScanSettings.Builder().setScanMode(2).build()
                        val bluetoothLeScanner = bleServer5.y.bluetoothLeScanner
                        if (bluetoothLeScanner != null) {
                            bluetoothLeScanner.startScan(null, settings, bleServer5.N)
                        } else {
                            bleServer5.e(3, 0L)
                        }
                        bleServer5.z = true
                        bleServer5.f { }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val message = Message.obtain()
                    message.what = 2
                    message.arg1 = 0
                    bleServer5.G.sendMessageDelayed(message, 0L)
                }
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        owner.bleServer = null
    }
}
