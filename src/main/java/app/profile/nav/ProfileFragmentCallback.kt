/*
 * Forwards a dialog's action to the progress fragment, which then rebinds its fit items.
 */
package app.profile.nav

import dialogs.AppFitDialogFragment

class ProfileFragmentCallback(val fragment: ProfileProgressFragment) :
    AppFitDialogFragment.ActionListener {
    override fun onAction() {
        fragment.bindFitItems()
    }
}
