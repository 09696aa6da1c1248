// Stand-in for Glide's RequestOptions: options applied to a request.
package com.bumptech.glide.request

class RequestOptions private constructor(internal val circleCrop: Boolean) {
    companion object {
        @JvmStatic
        fun circleCropTransform() = RequestOptions(circleCrop = true)
    }
}
