package app.support

/**
 * Where the camera and photo-library permissions stand when the member adds a photo to a workout.
 */
enum class PhotoPermissionStatus {
    PERMISSIONS_NOT_CONSULTED,
    SOME_OR_ALL_PERMISSIONS_REVOCATED,
    SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT
}
