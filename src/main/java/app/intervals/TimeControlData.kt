/*
 * Bundles an interval timer's settings: countdown, execute and rest times, repetition count;
 * restTime alone is reassignable.
 */
package app.intervals

import time.MutableTimeValue
import time.TimeValue

data class TimeControlData(
    val countDownTime: TimeValue = MutableTimeValue(0,0,10),
    val executeTime: TimeValue = MutableTimeValue(0,0,0),
    var restTime: TimeValue = MutableTimeValue(0,0,0),
    val repetitions: Int = 1)
