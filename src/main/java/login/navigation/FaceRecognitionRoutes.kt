package login.navigation

import app.navigation.NavRoute

/**
 * Both routes share the first NavRoute argument and differ only in their pattern string.
 */
internal object FaceRecognitionRoutes {
    val configFaceRecognitionRoute = NavRoute(6, "configFaceRecognition")
    val resetFaceRecognitionRoute = NavRoute(6, "resetFaceRecognition")
}
