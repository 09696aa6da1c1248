// Stand-in for Glide's RequestManager: starts a request for a model.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File

class RequestManager internal constructor(private val context: Context) {

    fun load(string: String?): RequestBuilder<Drawable> = RequestBuilder(context, string)

    fun load(resourceId: Int?): RequestBuilder<Drawable> = RequestBuilder(context, resourceId)

    fun load(uri: Uri?): RequestBuilder<Drawable> = RequestBuilder(context, uri)

    fun load(file: File?): RequestBuilder<Drawable> = RequestBuilder(context, file)
}
