package utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Files for pictures the camera takes: kept in the app's cache folder, where ImageEncoder reads
 * them by name, and shared with the camera through the app's file provider.
 */
object ImageFileUtils {
    fun createImageFile(context: Context): File =
        File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg", context.cacheDir)

    fun getUriForFile(context: Context, imageFile: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
}
