/*
 * Successful image result that records the loaded drawable, its request, and cache and sampling
 * details, with value-based equality over all seven fields.
 */
package request.view

import android.graphics.drawable.Drawable
import hashing.IntHashes
import memory.MemoryCache

class SuccessResult @JvmOverloads constructor(
    override val drawable: Drawable,

    override val request: ImageRequest,

    val repeatCount: Int,

    val memoryCacheKey: MemoryCache.Key?,

    val diskCacheKey: String?,

    val isSampled: Boolean,

    val isPlaceholderCached: Boolean,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            repeatCount == other.repeatCount &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Standard 31-multiplier chain in the same field order as equals; null cache keys add 0, and
     * each Boolean adds 1231 for true or 1237 for false.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + IntHashes.hashOf(repeatCount)
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
