/*
 * Returns the launching intent's extras as the Bundle that NavArgsLazy parses, throwing
 * IllegalStateException that names the activity when the intent or its extras is null.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.os.Bundle

class SeeWorkoutExtrasProvider(
    private val activity: Activity,
) : () -> Bundle {
    override fun invoke(): Bundle =
        activity.intent?.let { intent ->
            intent.extras
                ?: throw IllegalStateException("Activity $activity has null extras in $intent")
        } ?: throw IllegalStateException("Activity $activity has a null Intent")

}
