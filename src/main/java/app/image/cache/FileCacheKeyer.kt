package app.image.cache

import coil.request.Options
import java.io.File

/**
 * Uses the file path as the base for the cache key.
 * If [includeLastModified] is true, the returned cache key will also include the file's last modified time.
 */
class FileCacheKeyer(val includeLastModified: Boolean) : CacheKeyer<File> {
    /**
     * With includeLastModified, a changed file gets a new key, e.g. "/a.png:1700" becomes
     * "/a.png:1800" after a rewrite.
     */
    override fun key(data: File, options: Options) =
        if (includeLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
}
