/*
 * Confirming the result screen of the terms step sends the registration through the terms
 * fragment.
 */
package login.listeners

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment

class SignUpTermsListener (private val fragment: SignUpTermsConditionsFragment): ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        fragment.sendRegistration()
    }
}
