/*
 * Holds the create-new-password content's root and seven views, all passed in already found. There
 * is no inflate or bind, so whoever constructs it must supply every view. Each password's text
 * input is paired with the TextInputLayout that wraps it: new password, then repeat.
 */
package databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** The content of the create-new-password form (content_create_new_password), built by CreateNewPasswordFragment. */
class CreateNewPasswordContentBinding(
    private val rootView: RelativeLayout,
    val etLoginNewPassword: TextInputEditText,
    val etLoginNewPasswordLayout: TextInputLayout,
    val etLoginRepeatNewPassword: TextInputEditText,
    val etLoginRepeatNewPasswordLayout: TextInputLayout,
    val headerComponent: HeaderDoubleText,
    val toolbarComponent: ToolbarComponent,
    val tvLoginCreateNewPasswordDesciption: AppCompatTextView,
) : ViewBinding {
    /**
     * rootView is private, so getRoot is the only way callers reach the container.
     */
    override fun getRoot(): RelativeLayout = rootView
}
