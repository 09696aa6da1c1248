package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A new empty JPEG in the app's own "Pictures" folder, where the screens read the taken photo back and clear it after upload. */
fun createImageFile(context: Context): File {
    val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    val folder = File(context.filesDir, "Pictures").apply { mkdirs() }
    return File.createTempFile("JPEG_${stamp}_", ".jpg", folder)
}

/** The content:// URI under which the app's file provider hands [file] to the camera. */
fun getImageUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
