package login.navigation

import app.navigation.NavRoute

/**
 * Holds the two route patterns that the graph and its navigation actions share.
 */
internal object FaceRecognitionRoutes {
    val configFaceRecognitionRoute = NavRoute("configFaceRecognition")
    val resetFaceRecognitionRoute = NavRoute("resetFaceRecognition")
}
