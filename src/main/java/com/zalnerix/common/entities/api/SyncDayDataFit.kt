/*
 * Mutable record of one day's activity totals from a device, with a check for a day with no
 * recorded activity.
 */
package com.zalnerix.common.entities.api

data class SyncDayDataFit(
    var day: String = "",
    var deviceId: String = "",
    var minutes: Int = 0,
    var steps: Int = 0,
    var distance: Double = 0.0,
    var lpm: Int = 0,
    var timeSleep: Int = 0,
    var calories: Double = 0.0
) {
    fun isEmpty(): Boolean {
        // Ignores day and deviceId; all six measures must be exactly zero.
        return minutes == 0 && distance == 0.0 && lpm == 0 && timeSleep == 0 && calories == 0.0 && steps == 0
    }
}
