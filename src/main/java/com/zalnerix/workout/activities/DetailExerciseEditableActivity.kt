/*
 * Hosts the editable exercise detail screen, building DetailExerciseEditableContent from this
 * activity and invoking the result inside Content.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import compose.effects.Content

class DetailExerciseEditableActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                DetailExerciseEditableContent(this@DetailExerciseEditableActivity)()
            }
        }
    }
}
