/*
 * Serves the conversation screen in two roles. As an observer it copies the active conversation's
 * photo, online status and provider name into the toolbar. As an activity result callback it
 * handles the permission request result: it opens the media picker for any file type when every
 * permission is granted, and shows a permissions dialog otherwise.
 */
package app.chat.nav

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.clicklisteners.PermissionsDialog
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import androidx.core.app.ActivityCompat

class PermissionAndConversationListener(private val fragment: ConversationFragment) : Observer<Any?>, ActivityResultCallback<Any?> {

    override fun onChanged(t: Any?) = with(fragment) {
        // The cast assumes the observed value is a ConversationActive; any other value throws.
        val conversation = t as ConversationActive
        (binding.actionView as ToolbarConversationComponent).apply {
            setUrlPhoto(conversation.image)
            setIsOnlineStatus(conversation.status)
            setNameConversation(conversation.providerName)
        }
        Unit
    }

    override fun onActivityResult(result: Any?) = with(fragment) {
        // Expects a map from permission name to granted flag; a single refusal, or an empty map from
        // an interrupted request, is enough to show the dialog.
        result as Map<String, Boolean>
        val denied = result.isEmpty() || result.any { !it.value }

        if (denied) {
            // Only the read-storage permission is checked for a rationale; when none would be
            // shown, the Android-specific explanation text is used and the result listener is
            // built with fromSettings set to true.
            val showExplanation = !ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )

            val structure = PermissionsDialog.PermissionDataModel(
                title = getString(R.string.txt_to_send_files),
                subtitle = getString(R.string.txt_must_give_permission),
                message = getString(R.string.txt_permission_files_char_question),
                descriptionmessage = getString(
                    if (showExplanation)
                        R.string.txt_permission_files_chat_explain_android
                    else
                        R.string.txt_permission_files_chat_explain
                ),
                acceptButton = getString(R.string.btn_txt_accept_and_continue),
                cancelButton = getString(R.string.btn_txt_cancel),
                listener = PermissionResultListener(
                    fromSettings = showExplanation,
                    fragment = fragment
                )
            )
            val dialog = PermissionsDialog()
            dialog.permissionData = structure
            dialog.show(childFragmentManager, "FILES_CHAT_PERMISSION_DIALOG")
        } else {
            mediaLauncher.launch(arrayOf("*/*"))
        }
        Unit
    }
}
