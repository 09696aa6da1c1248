/*
 * A plain holder for fragment_data_access_settings: its root and twelve views, all given to the
 * constructor; it neither inflates nor looks anything up. @JvmField makes each view a public
 * field, so Java reads binding.saveButton directly instead of through a getter. Each of the three
 * password inputs (current, new, repeat) is paired with its TextInputLayout.
 */
package databinding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.common.ui.ToolbarComponent

/** Binding of fragment_data_access_settings (the member's e-mail and the password change); DataAccessSettingsFragment looks the views up itself. */
class DataAccessSettingsFragmentBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val saveButton: Button,
    @JvmField val currentPasswordLayout: TextInputLayout,
    @JvmField val newPasswordLayout: TextInputLayout,
    @JvmField val repeatPasswordLayout: TextInputLayout,
    @JvmField val currentPassword: TextInputEditText,
    @JvmField val newPassword: TextInputEditText,
    @JvmField val repeatPassword: TextInputEditText,
    @JvmField val username: TextInputEditText,
    @JvmField val titleLayout: LinearLayout,
    @JvmField val toolbar: ToolbarComponent,
    @JvmField val modifyPasswordText: TextView
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
