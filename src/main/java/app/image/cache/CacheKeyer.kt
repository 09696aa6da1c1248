package app.image.cache

import coil.request.Options

/**
 * Computes a cache key for image data.
 *
 * @param T The type of object the CacheKeyer supports.
 */
fun interface CacheKeyer<T : Any> {
    /**
     * Returning null means the data gets no cache key.
     */
    fun key(data: T, options: Options): String?
}
