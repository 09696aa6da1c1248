package com.zalnerix.facerecognition.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseComponentActivity
import compose.effects.ThemeHost

class FaceRecognitionActivity : BaseComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemeHost.Content {
                // The activity is passed in so the content can finish it through back navigation.
                FaceRecognitionContent(this)
            }
        }
    }
}
