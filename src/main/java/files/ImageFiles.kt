package files

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A new empty JPEG in the app's pictures folder (its files folder when there is no external storage), for the camera to write into. */
fun createImageFile(context: Context): File {
    val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    val folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
    return File.createTempFile("JPEG_${stamp}_", ".jpg", folder)
}

/** The content:// URI under which the app's file provider hands [file] to the camera. */
fun getImageUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
