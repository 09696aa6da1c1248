/*
 * Hosts the face recognition screens in a Compose activity, wrapping FaceRecognitionContent in
 * Content and passing itself so back navigation reaches the activity.
 */
package com.zalnerix.facerecognition.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseComponentActivity
import compose.effects.Content

class FaceRecognitionActivity : BaseComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                FaceRecognitionContent(this)
            }
        }
    }
}
