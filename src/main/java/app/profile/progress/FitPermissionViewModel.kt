/*
 * Builds a fit permission helper around the fragment and asks that fragment for the helper's
 * permissions, with a one-shot event for passing on the outcome.
 */
package app.profile.progress

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.support.FitPermissionHelper
import app.support.SingleLiveEvent

class FitPermissionViewModel(private val fragment: Fragment) : ViewModel() {

    fun requestPermissions() {
        // 12123 is the request code of the permission result
        fragment.requestPermissions(
            permissionHelper.permissions.toTypedArray(),
            12123
        )
    }

    val permissionHelper = FitPermissionHelper(fragment)
    val permissionResult = SingleLiveEvent<Boolean>()

}
