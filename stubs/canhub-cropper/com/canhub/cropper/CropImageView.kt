// Stand-in for the Android Image Cropper's CropImageView: shows the image and returns it uncropped, with rotation, flips and size applied.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import java.io.File

/**
 * Keeps the decoded bitmap with its rotation and flips, and every change redraws the view through
 * transformed(); croppedImageAsync encodes that same bitmap, resized if asked, to a file or
 * content URI, then posts a CropResult to the listener on the main thread.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context)
    private var source: Bitmap? = null
    private var rotationDegrees = 0
    private var flipHorizontally = false
    private var flipVertically = false
    private var listener: OnCropImageCompleteListener? = null

    var imageUri: Uri? = null
        private set
    var croppedImageUri: Uri? = null
        private set
    var isFixAspectRatio = false
        private set
    var aspectRatio = 1 to 1
        private set

    init {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setFixedAspectRatio(fixAspectRatio: Boolean) {
        isFixAspectRatio = fixAspectRatio
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        aspectRatio = aspectRatioX to aspectRatioY
        isFixAspectRatio = true
    }

    fun setImageUriAsync(uri: Uri) {
        imageUri = uri
        rotationDegrees = 0
        flipHorizontally = false
        flipVertically = false
        // Decodes on the calling thread, while the library loads the image in the background.
        source = if (uri.scheme == "file") File(uri.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        else context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        show()
    }

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    fun rotateImage(degrees: Int) {
        rotationDegrees = ((rotationDegrees + degrees) % 360 + 360) % 360
        show()
    }

    fun flipImageHorizontally() {
        flipHorizontally = !flipHorizontally
        show()
    }

    fun flipImageVertically() {
        flipVertically = !flipVertically
        show()
    }

    @JvmOverloads
    fun croppedImageAsync(
        saveCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        saveCompressQuality: Int = 90,
        reqWidth: Int = 0,
        reqHeight: Int = 0,
        options: RequestSizeOptions = RequestSizeOptions.RESIZE_INSIDE,
        customOutputUri: Uri? = null,
    ) {
        // This runs on the caller's thread, unlike the library, which crops in a background
        // coroutine; the aspect ratio settings never shape the output.
        val result = try {
            val bitmap = resize(transformed() ?: error("no image loaded"), reqWidth, reqHeight, options)
            val output = customOutputUri ?: Uri.fromFile(File.createTempFile("cropped", ".jpg", context.cacheDir))
            val stream = if (output.scheme == "file") File(output.path!!).outputStream() else context.contentResolver.openOutputStream(output)!!
            stream.use { bitmap.compress(saveCompressFormat, saveCompressQuality, it) }
            croppedImageUri = output
            CropResult(imageUri, output, null, rotationDegrees)
        } catch (e: Exception) {
            CropResult(imageUri, null, e, rotationDegrees)
        }
        Handler(Looper.getMainLooper()).post { listener?.onCropImageComplete(this, result) }
    }

    private fun show() {
        imageView.setImageBitmap(transformed())
    }

    private fun transformed(): Bitmap? {
        val bitmap = source ?: return null
        if (rotationDegrees == 0 && !flipHorizontally && !flipVertically) return bitmap
        val matrix = Matrix()
        matrix.postScale(if (flipHorizontally) -1f else 1f, if (flipVertically) -1f else 1f)
        matrix.postRotate(rotationDegrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun resize(bitmap: Bitmap, reqWidth: Int, reqHeight: Int, options: RequestSizeOptions): Bitmap {
        if (reqWidth <= 0 || reqHeight <= 0) return bitmap
        return when (options) {
            RequestSizeOptions.RESIZE_EXACT -> Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true)
            RequestSizeOptions.RESIZE_INSIDE, RequestSizeOptions.RESIZE_FIT -> {
                val scale = minOf(reqWidth.toFloat() / bitmap.width, reqHeight.toFloat() / bitmap.height)
                if (scale >= 1f && options == RequestSizeOptions.RESIZE_INSIDE) bitmap
                else Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
            }
            else -> bitmap
        }
    }

    enum class RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    open class CropResult(val originalUri: Uri?, val uriContent: Uri?, val error: Exception?, val rotation: Int) {
        val isSuccessful: Boolean
            get() = error == null
    }

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }
}
