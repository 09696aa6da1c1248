/*
 * Converts the stored IANA zone ID to a java.util.TimeZone.
 */
package com.zalnerix.common.entities.api

import android.os.Build
import java.time.ZoneId
import java.util.TimeZone

data class TimeZoneData(
    val zone: String,
    val zoneIana: String
) {
    fun getTimeZoneByIana(): TimeZone {
        // ZoneId exists only from API 26. On that path an unknown ID throws, while the older
        // branch returns GMT for it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TimeZone.getTimeZone(ZoneId.of(zoneIana))
        } else {
            TimeZone.getTimeZone(zoneIana)
        }
    }
}
