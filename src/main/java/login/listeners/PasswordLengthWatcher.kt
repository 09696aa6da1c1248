/*
 * Checks the new password's length on every edit. One to seven characters shows the explanatory
 * error and disables the button. Otherwise the error is cleared, and the button is enabled only if
 * text remains.
 */
package login.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import databinding.CreateNewPasswordContentBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.login.fragment.CreateNewPasswordFragment

class PasswordLengthWatcher(val fragment: CreateNewPasswordFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        //No-op
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //No-op
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val size = charSequence.length
        // For example, "abc" (length 3) shows the error and disables the button, while "abcdefgh"
        // (length 8) clears it and enables the button.
        if (size in 1..7) {
            (fragment.binding.iconView as CreateNewPasswordContentBinding).etLoginNewPasswordLayout.error =
                fragment.getString(R.string.txt_sign_up_password_explain)
            (fragment.binding.cardView as Button).isEnabled = false

        } else {
            (fragment.binding.iconView as CreateNewPasswordContentBinding).etLoginNewPasswordLayout.error = null
            // Empty text clears the error but leaves the button as it was, so a button disabled by
            // short input stays disabled.
            if (size > 0) {
                (fragment.binding.cardView as Button).isEnabled = true
            }
        }
    }
}
