/*
 * Two sources for a photo: taking one now or picking from the gallery.
 */
package app.workout.ui4

enum class PhotoSourceAction {
    TakePhotoAction,
    ChoosePhotoGalleryAction,
}
