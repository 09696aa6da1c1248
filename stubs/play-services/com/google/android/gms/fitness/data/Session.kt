// Stand-in for Google Fit's Session: a named activity over a time span (sleep, a run...).
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Session internal constructor(val activity: String, private val startMillis: Long, private val endMillis: Long) {
    fun getStartTime(timeUnit: TimeUnit): Long = timeUnit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(timeUnit: TimeUnit): Long = timeUnit.convert(endMillis, TimeUnit.MILLISECONDS)
}
