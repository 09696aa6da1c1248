/*
 * Sets up the face recognition navigation host with a remembered nav controller and a back
 * callback that forwards to the activity.
 */
package com.zalnerix.facerecognition.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import login.navigation.FaceRecognitionNavHost

@Composable
fun FaceRecognitionContent(activity: FaceRecognitionActivity) {
    val navController = rememberNavController()
    // Keyed on activity, so recompositions reuse one lambda.
    val navigateBack = remember(activity) {
        return@remember {
            activity.onBackPressed()
        }
    }
    FaceRecognitionNavHost(
        navController = navController,
        onBackPressed = navigateBack
    )
}
