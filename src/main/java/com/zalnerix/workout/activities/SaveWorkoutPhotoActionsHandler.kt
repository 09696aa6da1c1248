/*
 * Records the chosen photo source in the activity's sessionState, then requests permissions, so
 * the choice is already stored when the result arrives.
 */
package com.zalnerix.workout.activities

import app.workout.ui4.PhotoSourceAction

class SaveWorkoutPhotoActionsHandler(
    private val activity: SaveWorkoutSessionActivity
) : (PhotoSourceAction) -> Unit {
    override fun invoke(photoActions: PhotoSourceAction) {
        activity.sessionState = photoActions
        activity.permissionLauncher.launch(activity.permissions)
    }
}
