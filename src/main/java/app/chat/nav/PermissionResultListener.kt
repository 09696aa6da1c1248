/*
 * Handles the result of a permissions dialog shown on a ConversationFragment. Accepting does
 * nothing. Cancelling either opens this app's system settings page or asks again for storage
 * permissions, depending on fromSettings.
 */
package app.chat.nav

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.clicklisteners.PermissionsDialog
import com.zalnerix.chat.ui.fragments.ConversationFragment

class PermissionResultListener(
    private val fromSettings: Boolean,
    private val fragment: ConversationFragment
): PermissionsDialog.PermissionListener {

    override fun onAccept() {
        //DO NOTHING
    }

    override fun onCancel() {
        if (fromSettings) {
            // Nothing happens if the fragment has no attached activity. NEW_TASK is added to the
            // intent, and the package URI points the settings screen at this app.
            fragment.activity?.let { context ->
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.fromParts(
                            "package",
                            fragment.activity?.packageName,
                            null
                        )
                    }

                context.startActivity(intent)
            }
        } else {
            // Asks again for the fragment's storagePermissions through its permission launcher.
            fragment.permissionLauncher.launch(fragment.storagePermissions)
        }
    }
}
