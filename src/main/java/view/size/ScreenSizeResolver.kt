/*
 * Size resolver that reports a square whose sides equal the screen's longer side in pixels; two
 * resolvers are equal when built from the same Context.
 */
package view.size

import android.content.Context
import kotlin.math.max

internal class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size {
        // For example, a 1080 by 2340 display gives 2340 for both width and height.
        val dimension = Dimension.Pixels(context.resources.displayMetrics.let { max(it.widthPixels, it.heightPixels) })

        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenSizeResolver) return false

        return context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
