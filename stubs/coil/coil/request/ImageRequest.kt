// Stand-in for Coil's ImageRequest: what to load; local files, content URIs, resources and the server stand-in's files load, other network URLs do not.
package coil.request

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File

class ImageRequest private constructor(val context: Context, val data: Any?) {

    /** The drawable for [data], or null when it is missing, remote or unreadable. */
    fun load(): Drawable? = try {
        when (data) {
            is Int -> context.getDrawable(data)
            is File -> decodeFile(data)
            is Uri -> decodeUri(data)
            is String -> when {
                // The club's server stand-in is on this machine: its files (an uploaded photo) load.
                data.startsWith("http://127.0.0.1:") -> java.net.URL(data).openStream().use { stream ->
                    BitmapFactory.decodeStream(stream)?.let { BitmapDrawable(context.resources, it) } }
                data.startsWith("http://") || data.startsWith("https://") -> null
                data.contains("://") -> decodeUri(Uri.parse(data))
                else -> decodeFile(File(data))
            }
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    private fun decodeFile(file: File): Drawable? =
        if (file.isFile) BitmapFactory.decodeFile(file.path)?.let { BitmapDrawable(context.resources, it) } else null

    private fun decodeUri(uri: Uri): Drawable? =
        context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream)?.let { BitmapDrawable(context.resources, it) }
        }

    class Builder(private val context: Context) {
        private var data: Any? = null

        fun data(data: Any?) = apply { this.data = data }

        fun build() = ImageRequest(context, data)
    }
}
