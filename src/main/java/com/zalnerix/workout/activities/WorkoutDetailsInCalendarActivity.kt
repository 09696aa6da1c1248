/*
 * Shows a workout's details from the calendar. WorkoutDetailsArgs are parsed lazily from the
 * intent extras, and the Compose content receives this activity.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavArgsLazy
import base.BaseActivity
import navargs.WorkoutDetailsArgs
import compose.effects.Content

class WorkoutDetailsInCalendarActivity : BaseActivity() {

    /**
     * The Bundle is read on first value access, which throws IllegalStateException when the intent
     * or its extras is null.
     */
    val viewModel: NavArgsLazy<WorkoutDetailsArgs> =
        NavArgsLazy(
            WorkoutDetailsArgs::class,
            WorkoutDetailsExtrasProvider(this),
        )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                WorkoutDetailsInCalendarContent(this@WorkoutDetailsInCalendarActivity)()
            }
        }
    }
}
