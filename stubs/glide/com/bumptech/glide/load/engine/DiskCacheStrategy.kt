// Stand-in for Glide's DiskCacheStrategy: accepted, nothing is cached.
package com.bumptech.glide.load.engine

class DiskCacheStrategy private constructor() {
    companion object {
        @JvmField
        val ALL = DiskCacheStrategy()

        @JvmField
        val RESOURCE = DiskCacheStrategy()
    }
}
