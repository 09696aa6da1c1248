package app.media

import android.content.Context
import android.util.Base64
import java.io.File

/** Pictures the app took or picked, kept under its cache folder, sent to the server as Base64. */
object ImageEncoder {

    /** The picture called [fileName] in the app's cache (or files) folder, Base64 without line breaks. */
    fun encodeFileToBase64(context: Context, fileName: String): String {
        val file = File(context.cacheDir, fileName).takeIf { it.exists() } ?: File(context.filesDir, fileName)
        return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }
}
