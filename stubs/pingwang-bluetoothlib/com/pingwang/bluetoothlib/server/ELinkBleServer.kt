// Stand-in for the Bluetooth library's BLE service: scans for and connects to the stand-in scale only.
package com.pingwang.bluetoothlib.server

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.pingwang.bluetoothlib.StandInScale
import com.pingwang.bluetoothlib.bean.ScanDevice
import com.pingwang.bluetoothlib.device.BleDevice
import com.pingwang.bluetoothlib.listener.BleLinkListener
import com.pingwang.bluetoothlib.listener.ScanFilterListener
import java.util.UUID

/**
 * scanLeDevice ignores its timeout and service UUIDs and never calls onScanTimeout. Results come
 * only while StandInScale holds a reading. connectDevice succeeds only for StandInScale's mac,
 * ignoring case, and setNotification just stores its values.
 */
class ELinkBleServer : Service() {
    private val binder = BluetoothBinder()
    private val devices = HashMap<String, BleDevice>()
    private var callback: BleLinkListener? = null
    private var scanFilter: ScanFilterListener? = null
    var isScanning = false
        private set
    var notificationId = 0
        private set
    var notificationIcon = 0
        private set
    var notificationText: String? = null
        private set
    var notificationActivity: Class<*>? = null
        private set
    var pendingIntentFlags = 0
        private set

    inner class BluetoothBinder : Binder() {
        val service: ELinkBleServer
            get() = this@ELinkBleServer
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        stopScan()
        disconnectAll()
        super.onDestroy()
    }

    fun setOnCallback(listener: BleLinkListener?) {
        callback = listener
    }

    fun setOnScanFilterListener(listener: ScanFilterListener?) {
        scanFilter = listener
    }

    fun setNotification(id: Int, iconRes: Int, text: String, activityClass: Class<*>) {
        notificationId = id
        notificationIcon = iconRes
        notificationText = text
        notificationActivity = activityClass
    }

    fun setPendingIntentFlags(flags: Int) {
        pendingIntentFlags = flags
    }

    fun scanLeDevice(timeOutMillis: Long, vararg serviceUuids: UUID) {
        isScanning = true
        StandInScale.servers.add(this)
        callback?.onStartScan()
        if (StandInScale.reading != null) StandInScale.main.post { offer(StandInScale.scanDevice()) }
    }

    fun stopScan() {
        if (!isScanning) return
        isScanning = false
        StandInScale.servers.remove(this)
        callback?.onScanStopped()
    }

    fun connectDevice(mac: String) {
        callback?.onConnecting()
        if (!mac.equals(StandInScale.mac, ignoreCase = true)) {
            StandInScale.main.post { callback?.onConnectFailed() }
            return
        }
        devices[mac.uppercase()] = BleDevice(mac)
        StandInScale.main.post {
            callback?.onConnected(mac)
            callback?.onNotifyEnabled()
        }
    }

    fun getBleDevice(mac: String): BleDevice? = devices[mac.uppercase()]

    fun disconnectAll() {
        if (devices.isEmpty()) return
        devices.clear()
        callback?.onDisconnected()
    }

    internal fun offer(device: ScanDevice) {
        if (isScanning && scanFilter?.onFilter(device) != false) callback?.onScanResult(device)
    }
}
