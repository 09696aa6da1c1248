/*
 * Uploads a new profile avatar and reports the outcome on the view model's profilePhotoBase64. The
 * image string is encoded on the Default dispatcher and sent through the avatar repository on IO.
 * The Pictures folder under filesDir is then cleared.
 */
package app.centers

import android.content.Context
import app.common.result.Resource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveProfilePhotoAction(
    private val viewModel: SaveProfilePhotoViewModel,
    private val context: Context,
    private val imageBase64: String
) {

    suspend operator fun invoke() {
        val base64 = withContext(Dispatchers.Default) {
            context.encodeToBase64(imageBase64)
        }
        val result = withContext(Dispatchers.IO) {
            val result = viewModel.changeProfileAvatarRepository.changeProfileAvatar(base64)
            val filesDir = File(context.filesDir, "Pictures")
            if (!filesDir.exists()) {
                filesDir.mkdir()
            }
            // Cleanup runs whether the upload succeeded or not, and only the folder's top-level
            // entries are deleted before the folder itself.
            if (filesDir.isDirectory) {
                filesDir.listFiles()?.forEach { f ->
                    f.delete()
                }
                filesDir.delete()
            }
            return@withContext result
        }

        when (result) {
            is Resource.Success -> {
                viewModel.profilePhotoBase64.value = result.data
            }
            else -> {
                viewModel.profilePhotoBase64.value = null
            }
        }
    }
}
