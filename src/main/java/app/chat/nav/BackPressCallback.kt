/*
 * Confirm callback that answers a confirmation by passing a back press to the activity hosting the
 * conversation fragment.
 */
package app.chat.nav

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.chat.ui.fragments.ConversationFragment

class BackPressCallback(private val fragment:ConversationFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() = with(fragment){
        // Nothing happens when activity is null.
        activity?.onBackPressed()
        Unit
        }
}
