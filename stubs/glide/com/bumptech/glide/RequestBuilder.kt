// Stand-in for Glide's RequestBuilder: into() shows the model if it is local (or on the server stand-in), else the error or thumbnail request's image.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File

class RequestBuilder<TranscodeType> internal constructor(
    private val context: Context,
    private val model: Any?
) {
    private var thumbnail: RequestBuilder<TranscodeType>? = null
    private var error: RequestBuilder<TranscodeType>? = null
    private var centerCrop = false
    private var circleCrop = false

    fun thumbnail(thumbnailRequest: RequestBuilder<TranscodeType>?) = apply { thumbnail = thumbnailRequest }

    fun error(errorBuilder: RequestBuilder<TranscodeType>?) = apply { error = errorBuilder }

    /**
     * The strategy is ignored in this stub; Glide applies it to its disk cache.
     */
    fun diskCacheStrategy(strategy: DiskCacheStrategy) = this

    fun centerCrop() = apply { centerCrop = true }

    fun apply(options: RequestOptions): RequestBuilder<TranscodeType> {
        if (options.circleCrop) circleCrop = true
        return this
    }

    fun into(view: ImageView) {
        if (centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
        // Loads synchronously on the calling thread and shows the thumbnail only if the model and
        // the error request both fail; Glide loads in the background and shows the thumbnail while
        // the full image loads.
        view.setImageDrawable(loadDrawable() ?: error?.loadDrawable() ?: thumbnail?.loadDrawable())
    }

    private fun loadDrawable(): Drawable? {
        val drawable = try {
            when (model) {
                is Int -> context.getDrawable(model)
                is File -> decode(model)
                is Uri -> decode(model)
                is String -> when {
                    // The club's server stand-in is on this machine: its files (an uploaded picture) load.
                    model.startsWith("http://127.0.0.1:") -> java.net.URL(model).openStream().use { stream ->
                        BitmapFactory.decodeStream(stream)?.let { BitmapDrawable(context.resources, it) } }
                    // Web URLs give no image in this stub; Glide fetches them over the network.
                    model.startsWith("http://") || model.startsWith("https://") -> null
                    model.contains("://") -> decode(Uri.parse(model))
                    else -> decode(File(model))
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
        return if (circleCrop && drawable is BitmapDrawable) circle(drawable.bitmap) else drawable
    }

    private fun decode(file: File): Drawable? =
        if (file.isFile) BitmapFactory.decodeFile(file.path)?.let { BitmapDrawable(context.resources, it) } else null

    private fun decode(uri: Uri): Drawable? =
        context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream)?.let { BitmapDrawable(context.resources, it) }
        }

    private fun circle(source: Bitmap): Drawable {
        val size = minOf(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
            })
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return BitmapDrawable(context.resources, output)
    }
}
