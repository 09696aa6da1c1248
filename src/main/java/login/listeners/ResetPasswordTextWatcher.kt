/*
 * After every edit on the reset-password screen, enables contentView, cast to Button, whenever the
 * binding's productLeft is present. Nothing here ever disables it again.
 */
package login.listeners

import android.text.Editable
import android.text.TextWatcher
import com.zalnerix.login.fragment.ResetPasswordFragment

class ResetPasswordTextWatcher (
    private val fragment: ResetPasswordFragment
): TextWatcher{

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(text: Editable?) = with(fragment) {
        if (binding.productLeft != null) {
            (binding.contentView as android.widget.Button).isEnabled = true
        }
    }
}
