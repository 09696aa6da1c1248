// Stand-in for the Bluetooth library's body fat scale protocol: turns the stand-in scale's reading into weight, impedance and status events.
package com.pingwang.bluetoothlib.v4

import com.pingwang.bluetoothlib.StandInScale
import com.pingwang.bluetoothlib.device.BleDevice

/**
 * Delivers only StandInScale's reading, always as a stable weight in kg, and a listener set while
 * a reading exists gets it replayed. onSyncStart and onSyncEnd are never called.
 */
class ScaleDataParser(val bleDevice: BleDevice) {

    var listener: Listener? = null
        set(value) {
            field = value
            if (value == null) {
                StandInScale.parsers.remove(this)
            } else {
                StandInScale.parsers.add(this)
                StandInScale.reading?.let { reading -> StandInScale.main.post { deliver(reading) } }
            }
        }

    internal fun deliver(reading: StandInScale.Reading) {
        val target = listener ?: return
        target.onMeasureStart()
        target.onWeight(WEIGHT_STABLE, UNIT_KG, reading.weightKg)
        reading.impedanceBySegment.forEach { (segment, code) -> target.onImpedance(code, segment) }
        target.onStatus(STATUS_MEASURE_END)
    }

    interface Listener {
        fun onMeasureStart()

        fun onWeight(proD: Int, proValues: Int, weight: Float)

        fun onImpedance(code: Int, segment: Int)

        fun onStatus(proD: Int)

        fun onSyncStart()

        fun onSyncEnd()
    }

    companion object {
        const val WEIGHT_STABLE = 2
        const val UNIT_KG = 0
        const val STATUS_MEASURE_END = 15
    }
}
