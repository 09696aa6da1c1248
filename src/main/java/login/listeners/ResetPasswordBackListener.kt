/*
 * On confirming the result screen, goes back as if Back were pressed; it does nothing once the
 * fragment has no activity.
 */
package login.listeners

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.login.fragment.ResetPasswordFragment

class ResetPasswordBackListener (
    private val fragment: ResetPasswordFragment
) : ResultScreenFragment.ConfirmCallback{

    override fun onConfirm() {
        fragment.activity?.onBackPressed()
    }
}
