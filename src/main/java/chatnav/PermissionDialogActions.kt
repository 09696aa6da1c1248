/*
 * Handles a permissions dialog shown over the video call. Accept finishes the activity, and cancel
 * either opens this app's system settings page or asks again for activity.permissions, as
 * openSettings chooses.
 */
package chatnav

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.zalnerix.chat.ui.activities.VideoCallActivity

import app.clicklisteners.PermissionsDialog.PermissionListener

class PermissionDialogActions(
    val openSettings: Boolean,
    val activity: VideoCallActivity
) : PermissionListener {
    override fun onAccept() {
        activity.finish()
    }

    override fun onCancel() {
        if (openSettings) {
            activity.permissionRequested.set(true)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Uri.fromParts builds a "package:" URI naming this app, so the settings screen opens
            // on its details page.
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        } else {
            activity.permissionLauncher.launch(activity.permissions)
        }
    }
}
