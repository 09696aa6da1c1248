// Stand-in for Glide: entry point; requests load local files, content URIs and resources, never the network.
package com.bumptech.glide

import android.view.View

object Glide {

    @JvmStatic
    fun with(view: View): RequestManager = RequestManager(view.context)
}
