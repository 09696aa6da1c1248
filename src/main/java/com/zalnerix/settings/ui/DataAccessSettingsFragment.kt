/*
 * Lets the signed-in user change their password: it shows the stored email as the username and
 * collects the current password and the new one twice. onCreateView looks up every required view
 * and builds DataAccessSettingsFragmentBinding, throwing if any is missing. onViewCreated masks
 * the three password fields, fills the username, observes changePasswordResult and wires the save
 * click to changePassword. One shared TextWatcher keeps the save button enabled only while all
 * three password fields hold text. A true result or the back icon pops the screen.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import databinding.DataAccessSettingsFragmentBinding
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter
import settings.viewmodel.DataAccessSettingsViewModel

class DataAccessSettingsFragment : Fragment() {

    val viewModel by viewModel<DataAccessSettingsViewModel>()
    private lateinit var binding: DataAccessSettingsFragmentBinding
    lateinit var childPagerAdapter: ChildFragmentAdapter
    /**
     * Shared by the three password fields. It reads all three again on every change, so the result
     * doesn't depend on which field was edited.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Empty
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty
        }

        // Example: current "abc", new "xyz" and repeat "" gives false, and typing one character
        // into repeat makes it true. Whitespace counts as text, so a field holding only a space
        // passes.
        override fun afterTextChanged(s: Editable?) {
            binding.saveButton.isEnabled =
                binding.currentPassword.text.toString().isNotEmpty() &&
                        binding.newPassword.text.toString().isNotEmpty() &&
                        binding.repeatPassword.text.toString().isNotEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_data_access_settings, null, false)
        // Binds the required views; yields the id of the first one that is missing
        val missingId = run {
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbarlayout)
                ?: return@run R.id.appbarlayout
            val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_setting_data_access_save)
                ?: return@run R.id.btn_setting_data_access_save
            val currentPasswordLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.et_current_password_layout)
                ?: return@run R.id.et_current_password_layout
            val newPasswordLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.et_new_password_layout)
                ?: return@run R.id.et_new_password_layout
            val repeatPasswordLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.et_repeat_new_password_layout)
                ?: return@run R.id.et_repeat_new_password_layout
            val currentPassword = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_settings_data_access_current_password)
                ?: return@run R.id.et_settings_data_access_current_password
            val newPassword = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_settings_data_access_new_password)
                ?: return@run R.id.et_settings_data_access_new_password
            val repeatPassword = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_settings_data_access_repeat_new_password)
                ?: return@run R.id.et_settings_data_access_repeat_new_password
            val username = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_settings_data_access_username)
                ?: return@run R.id.et_settings_data_access_username
            // Like tv_settings_title_data_download_settings below, this view must exist but isn't
            // kept in the binding.
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.et_username_layout)
                ?: return@run R.id.et_username_layout
            val titleLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_title)
                ?: return@run R.id.layout_title
            val toolbarComponent = ViewBindings.findChildViewById<ToolbarComponent>(view, R.id.toolbar_component)
                ?: return@run R.id.toolbar_component
            val modifyPasswordText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_settings_data_access_modify_password)
                ?: return@run R.id.tv_settings_data_access_modify_password
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_settings_title_data_download_settings)
                ?: return@run R.id.tv_settings_title_data_download_settings
            // A root that isn't a CoordinatorLayout fails here with a ClassCastException, not with
            // the missing-view message.
            val root = view as CoordinatorLayout
            binding = DataAccessSettingsFragmentBinding(
                root, appBarLayout, saveButton, currentPasswordLayout, newPasswordLayout,
                repeatPasswordLayout, currentPassword, newPassword, repeatPassword, username, titleLayout,
                toolbarComponent, modifyPasswordText
            )
            // This returns from onCreateView itself, since run is inline, so the throw below runs
            // only after a failed lookup.
            return root
        }
        // For example, if et_username_layout is missing, missingId holds its id and the message
        // carries its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.getToolbarBinding().ivBack.setOnClickListener {
            // The NavController is looked up from the view again on each click.
            Navigation.findNavController(view).popBackStack()
        }
        // Masking only changes how the text is drawn. text.toString() below still gives the typed
        // characters.
        binding.currentPassword.transformationMethod = PasswordTransformationMethod()
        binding.newPassword.transformationMethod = PasswordTransformationMethod()
        binding.repeatPassword.transformationMethod = PasswordTransformationMethod()

        childPagerAdapter = ChildFragmentAdapter(childFragmentManager)
        // The repository is taken from the view model to read the stored user record and a string
        // resource.
        val userRepository = viewModel.userRepository
        // Shows the stored user's email, or a generic label when it can't be read
        val email = try {
            val preferencesManager = userRepository.preferencesManager
            // The user record is a JSON string in shared preferences under userKey, and a missing
            // entry reads as "".
            val userJson = preferencesManager.sharedPreferences.getString(preferencesManager.userKey, "") ?: ""
            // An empty or malformed string, or a record without "email", throws a JSONException,
            // so the catch shows the txt_user label instead.
            JSONObject(userJson).getString("email")
        } catch (e: Exception) {
            userRepository.context.resources.getString(R.string.txt_user)
        }
        // The username field has no watcher, so setting it doesn't change the save button.
        binding.username.setText(email)
        // This observer is tied to viewLifecycleOwner, so it ends with the view. A true
        // result pops this screen.
        viewModel.changePasswordResult.observe(viewLifecycleOwner) { success ->
            if (success) Navigation.findNavController(view).popBackStack()
        }
        binding.saveButton.setOnClickListener {
            // Passes the raw field text. Apart from the non-empty rule that gates the button, this
            // fragment does no checks of its own on the three values.
            viewModel.changePassword(
                oldPassword = binding.currentPassword.text.toString(),
                newPassword = binding.newPassword.text.toString(),
                newPasswordRepeat = binding.repeatPassword.text.toString()
            )
        }

        // Until one of these fields changes, the watcher hasn't run, so the save button keeps the
        // enabled state the layout gives it.
        binding.currentPassword.addTextChangedListener(textWatcher)
        binding.newPassword.addTextChangedListener(textWatcher)
        binding.repeatPassword.addTextChangedListener(textWatcher)
    }
}
