/*
 * Reads a picked file's display name, MIME type and size through the ContentResolver off the main
 * thread, stores it as the pending file, and reports a status, with the name on success.
 */
package chat.viewmodels

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import app.support.FileInfo
import app.support.FileStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreviewFileLambda(
    private val viewModel: ConversationViewModel,
    private val fileUri: Uri,
    private val contentResolver: ContentResolver
) {
    suspend operator fun invoke() {
        viewModel.pendingFile = withContext(Dispatchers.IO) {
            val fileInfo = FileInfo(fileUri)
            // A null cursor or an empty first row leaves the FileInfo with whatever defaults it
            // was built with, and it is still returned.
            contentResolver.query(fileUri, null, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    fileInfo.name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    fileInfo.mimeType = contentResolver.getType(fileUri)
                    fileInfo.size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                }
            }
            fileInfo
        }
        viewModel.pendingFile?.let {
            viewModel.errorLiveData.value = when {
                // Files larger than 5 MB are rejected
                it.size > 5L * 1024 * 1024 -> {
                    FileStatus.FILE_SIZE_NOT_SUPPORTED to null
                }
                else -> FileStatus.FILE_SUCCESS to it.name
            }
        } ?: run {
            viewModel.errorLiveData.value = FileStatus.FILE_ERROR to null
        }
        // Set on every path, including rejection.
        viewModel.sendState.set(ConversationViewModel.SendState.SEND_FILE_MESSAGE)
    }
}
