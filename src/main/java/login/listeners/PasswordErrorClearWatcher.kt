/*
 * Reacts to each edit of the watched field, including deletions, by clearing the repeat-password
 * error and re-enabling the button held in binding.cardView. Both members are reached through
 * casts, so either one having another type throws ClassCastException.
 */
package login.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import databinding.CreateNewPasswordContentBinding
import com.zalnerix.login.fragment.CreateNewPasswordFragment

class PasswordErrorClearWatcher(val fragment: CreateNewPasswordFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        //No-op
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.binding.iconView as CreateNewPasswordContentBinding).etLoginRepeatNewPasswordLayout.error = null
        (fragment.binding.cardView as Button).isEnabled = true
    }
}
