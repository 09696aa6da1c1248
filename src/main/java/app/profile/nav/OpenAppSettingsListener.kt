/*
 * The primary action opens the system app-details settings screen for this app through the profile
 * fragment's context. The secondary action does nothing.
 */
package app.profile.nav

import android.content.Intent
import android.net.Uri
import app.clicklisteners.ActionCallbacks
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class OpenAppSettingsListener(
    val profileFragment: MainProfileFragment
) : ActionCallbacks {

    override fun onPrimaryAction() {
        // When the fragment is not attached its context is null, so nothing is launched.
        profileFragment.context?.apply {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts("package", profileFragment.context?.packageName, null)
            intent.data = uri
            startActivity(intent)
        }

    }

    override fun onSecondaryAction() {}
}
