package app.image.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * Uses the [Uri.toString] value as the base for the cache key.
 */
class UriCacheKeyer : CacheKeyer<Uri> {
    override fun key(data: Uri, options: Options): String? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // It's an android.resource:// Uri.
            // Include the night mode bits of the configuration in the cache key.
            buildString {
                append(data)
                append('-')
                append(options.nightMode)
            }
        } else {
            // It's an arbitrary Uri.
            // Return the default string representation.
            data.toString()
        }
    }

    /**
     * Only the UI_MODE_NIGHT_MASK bits of uiMode, so other uiMode flags never change the key.
     */
    private val Options.nightMode
        get() = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
