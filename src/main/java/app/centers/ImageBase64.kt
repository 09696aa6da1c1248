package app.centers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

private const val MAX_SIDE = 1024

/**
 * The picture at [path] (absolute, or relative to the app's files or to its cache, where the cropper writes) as base64
 * JPEG, scaled so that its longer side is at most 1024 px, as the avatar upload sends it.
 */
fun Context.encodeToBase64(path: String): String {
    val file = File(path).takeIf { it.isAbsolute } ?: File(filesDir, path).takeIf { it.exists() } ?: File(cacheDir, path)
    val bitmap = file.takeIf { it.exists() }?.inputStream()?.use { BitmapFactory.decodeStream(it) }
        ?: throw IllegalArgumentException("Not an image: $file")
    val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
    val scaled = if (scale < 1f) {
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    } else bitmap
    val out = ByteArrayOutputStream()
    scaled.compress(Bitmap.CompressFormat.JPEG, 85, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}
