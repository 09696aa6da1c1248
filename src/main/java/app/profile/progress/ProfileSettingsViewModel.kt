/*
 * Uploads a new avatar for the member on the IO dispatcher and can refresh the settings
 * afterwards. It also exposes a one-shot device id event that nothing in this class sends.
 */
package app.profile.progress

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.centers.encodeToBase64
import app.common.result.Resource
import app.profile.ChangeProfileAvatarRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileSettingsViewModel(
    val settingsRepository: SettingsRepository,
    private val context: Context,
    private val changeProfileAvatarRepository: ChangeProfileAvatarRepository
) : ViewModel() {

    val deviceIdEvent = SingleLiveEvent<String>()

    /**
     * Sends the edited picture at [file] (scaled, as base64) as the member's avatar; with [updateSetting] the
     * settings are fetched again afterwards.
     */
    fun uploadImage(updateSetting: Boolean, file: Uri) {
        viewModelScope.launch {
            // Encoding and upload both run on IO, and any exception, including one from
            // encodeToBase64, becomes a Resource.Failure instead of escaping the coroutine.
            val result = withContext(Dispatchers.IO) {
                try {
                    changeProfileAvatarRepository.changeProfileAvatar(context.encodeToBase64(file.path.orEmpty()))
                } catch (e: Exception) {
                    Resource.Failure(null, e)
                }
            }
            // A failed upload skips the refresh and reports nothing to the screen, so the caller
            // gets no signal either way.
            if (result is Resource.Success && updateSetting) {
                withContext(Dispatchers.IO) { settingsRepository.updateSettings() }
            }
        }
    }
}
