/*
 * Turns a photo the user took or picked into a Base64 JPEG stored on the workout template, then
 * publishes the new UI state. A taken photo is read from the Pictures folder in filesDir, by the
 * file name that is the URI's last segment. A picked photo is first copied into a timestamped file
 * in cacheDir, with its extension taken from the content type or the path. setNewSessionPhotoUri
 * is the entry point and launches updateWorkoutImage in the view model scope.
 */
package workout.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.workout.ui4.PhotoSourceAction
import workout.viewmodel.SaveToMyWorkoutsViewModel.StateSaveWorkoutUI as SaveToMyWorkoutsUiState

internal suspend fun SaveToMyWorkoutsViewModel.updateWorkoutImage(
    source: PhotoSourceAction,
    imageUri: Uri
) {
    withContext(Dispatchers.IO) {
        val filesUtils = context
        // The folder is created if it is absent; a taken photo is only looked up here, by file
        // name.
        val dir = File(filesUtils.filesDir, "Pictures")
        if (!dir.exists()) {
            dir.mkdir()
        }

        val file = if (source == PhotoSourceAction.TakePhotoAction) {
            // A URI with no path segments gives a null file, so nothing decodes and the photo
            // stays as it was.
            val fileName = imageUri.lastPathSegment
            fileName?.let { File(dir, it) }
        } else {
            val inputPath =
                imageUri?.let { uri ->
                    val fileNameAndPath = if (uri.path?.startsWith("file://") == true) {
                        uri.path!!
                    } else {
                        // For content URIs the extension comes from the resolver's MIME type; a
                        // type with no known extension leaves it empty.
                        val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                            val mimeType = MimeTypeMap.getSingleton()
                                .getExtensionFromMimeType(context.contentResolver.getType(uri))
                            mimeType.orEmpty()
                        } else {
                            val mimePath = uri.path
                            // Other schemes take the extension from the path turned into a file
                            // URL; with no path the extension is empty.
                            val path = if (mimePath != null) {
                                Uri.fromFile(File(mimePath)).toString()
                            } else null

                            path?.let { MimeTypeMap.getFileExtensionFromUrl(it) }.orEmpty()
                        }

                        "temp_file_${
                            SimpleDateFormat(
                                "yyyyMMdd_HHmmss",
                                Locale.getDefault()
                            ).format(Date())
                        }.$extension"
                            .run {
                                // The copy goes into cacheDir under the timestamped name;
                                // createNewFile leaves any existing file with that name in place.
                                val userFile = File(context.cacheDir, this)
                                userFile.createNewFile()
                                // A failed copy is only logged and the file is still returned; an
                                // empty copy then fails to decode below and changes nothing.
                                try {
                                    FileOutputStream(userFile).use { output ->
                                        context.contentResolver.openInputStream(uri)?.use { input ->
                                            input.copyTo(output)
                                        }
                                        output.flush()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                userFile
                            }
                            .path
                    }
                    fileNameAndPath
                }
            inputPath?.run {
                File(this)
            }
        }

        // decodeFile returns null for a missing or undecodable file, which leaves the photo as it
        // was.
        val bitmap = BitmapFactory.decodeFile(file?.absolutePath) ?: return@withContext
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Whatever the source format, the bitmap is re-encoded as JPEG at quality 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()

        // With the DEFAULT flags, the Base64 text is wrapped with line breaks.
        val base64photo = Base64.encodeToString(byteArray, Base64.DEFAULT)

        // The photo and the URI are set together, and only after a successful decode.
        myWorkout.base64photo = base64photo
        this@updateWorkoutImage.imageUri = imageUri
    }
    // This also runs when decoding failed, and then republishes the unchanged template.
    val template = myWorkout
    _uiState.value = SaveToMyWorkoutsUiState(
        imageUri = this.imageUri,
        myWorkoutData = MyWorkoutTemplate(template.name, template.isFavorite, template.base64photo)
    )
}

/** The photo the member took or picked for the workout; no photo (a cancelled pick) changes nothing. */
fun SaveToMyWorkoutsViewModel.setNewSessionPhotoUri(uri: Uri?, source: PhotoSourceAction) {
    uri ?: return
    // The work runs in viewModelScope, so it is cancelled if the view model is cleared.
    viewModelScope.launch { updateWorkoutImage(source, uri) }
}
