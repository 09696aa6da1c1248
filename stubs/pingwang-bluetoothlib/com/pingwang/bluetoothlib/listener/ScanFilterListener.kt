// Stand-in for the Bluetooth library's scan filter: decides which scanned devices are reported.
package com.pingwang.bluetoothlib.listener

import com.pingwang.bluetoothlib.bean.ScanDevice

interface ScanFilterListener {
    fun onFilter(scanDevice: ScanDevice): Boolean
}
