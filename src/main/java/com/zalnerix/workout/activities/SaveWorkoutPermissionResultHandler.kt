/*
 * Acts on the photo-permission status from the save-session screen. A permanent revocation sends
 * the user to this app's system details settings. Any other status runs the permission request
 * again.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.support.PhotoPermissionStatus

class SaveWorkoutPermissionResultHandler(
    private val activity: SaveWorkoutSessionActivity
) : (PhotoPermissionStatus) -> Unit {
    override fun invoke(requestPermissions: PhotoPermissionStatus) {
        if (requestPermissions == PhotoPermissionStatus.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT) {
            // Permissions can no longer be requested: open the app's system settings page instead
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The new-task flag starts the settings page as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The package URI names this app, so settings opens on its own details page.
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        } else {
            // Any status other than permanent revocation requests the activity's permission list
            // again.
            activity.permissionLauncher.launch(activity.permissions)
        }
    }
}
