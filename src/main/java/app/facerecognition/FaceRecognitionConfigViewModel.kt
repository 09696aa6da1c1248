/*
 * Saves a picked photo as the user's facial ID. The image is encoded to Base64 off the main
 * thread, sent to the repository on the IO dispatcher, and a success refreshes the settings. The
 * saving flow stays true until the caller's callback has received the outcome, so a screen can
 * show progress.
 */
package app.facerecognition

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.facerecognition2.FaceRecognitionRepository
import app.media.ImageEncoder
import app.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FaceRecognitionConfigViewModel(
    private val settingsRepository: SettingsRepository,
    private val faceRecognitionRepository: FaceRecognitionRepository,
) : ViewModel() {

    var imageUri: Uri? = null
    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving.asStateFlow()

    fun savePhotoToFacialId(imageUri: Uri?, onResult: (Boolean) -> Unit, context: Context) {
        // Set before launching, so saving is already true when this function returns.
        _saving.value = true
        viewModelScope.launch {
            // Only the last path segment reaches the encoder. A null Uri, or one with no segments,
            // ends in onResult(false) without any upload.
            val lastPath = imageUri?.lastPathSegment
            if (imageUri == null || lastPath == null) {
                onResult(false)
                _saving.value = false
                return@launch
            }
            val base64Image = withContext(Dispatchers.Default) {
                ImageEncoder.encodeFileToBase64(
                    context,
                    lastPath
                )
            }
            val response = withContext(Dispatchers.IO) {
                faceRecognitionRepository.saveFacialId(
                    base64Image
                )
            }
            // Settings are refreshed only on Resource.Success. Any other result reports false and
            // leaves settings as they were.
            if (response is Resource.Success) {
                withContext(Dispatchers.IO) { settingsRepository.updateSettings() }
            }
            onResult.invoke(response is Resource.Success)
            _saving.value = false
        }
    }
}
