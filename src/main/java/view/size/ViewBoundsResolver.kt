package view.size

import android.view.View
import android.view.ViewGroup

/**
 * Computes a Size from a view's layout params and its measured bounds, optionally minus padding.
 */
interface ViewBoundsResolver<T : View> : SizeResolver {

    val view: T
    val subtractPadding: Boolean

    companion object ViewSizeUtils {

        /**
         * Returns null when either axis gives no positive size, e.g. an unmeasured view with
         * MATCH_PARENT.
         */
        fun ViewBoundsResolver<*>.calculateSize(): Size? {
            // Missing layout params count as MATCH_PARENT, which is negative, so the width then
            // comes from the measured width.
            val paramWidth = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewWidth = view.width
            // Calculate the view's possible width.
            val horizontalPadding =
                if (subtractPadding) view.paddingLeft + view.paddingRight else 0
            // Order matters: WRAP_CONTENT first, then a fixed param size, then the measured size;
            // e.g. param 300 with padding 20+20 gives Pixels(260).
            val width = when {
                // The view has an unknown width.
                paramWidth == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                // The view has a fixed width.
                paramWidth - horizontalPadding > 0 -> Dimension.Pixels(paramWidth - horizontalPadding)
                // Fall back to the measured width.
                viewWidth - horizontalPadding > 0 -> Dimension.Pixels(viewWidth - horizontalPadding)
                // The view hasn't been measured yet or is too small for sampling.
                else -> return null
            }

            val paramHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewHeight = view.height
            // Calculate the view's possible height.
            val verticalPadding =
                if (subtractPadding) view.paddingTop + view.paddingBottom else 0
            // Height follows the same rules; returning null here discards a width that was already
            // resolved.
            val height = when {
                // The view has an unknown height.
                paramHeight == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                // The view has a fixed height.
                paramHeight - verticalPadding > 0 -> Dimension.Pixels(paramHeight - verticalPadding)
                // Fall back to the measured height.
                viewHeight - verticalPadding > 0 -> Dimension.Pixels(viewHeight - verticalPadding)
                // The view hasn't been measured yet or is too small for sampling.
                else -> return null
            }
            return Size(width, height)
        }
    }
}
