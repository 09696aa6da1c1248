/*
 * Insets a drawable horizontally and reports its width as its height plus both insets, so 24 + 4 +
 * 4 = 32.
 */
package exercise

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

class InsetIconDrawable(drawable: Drawable, val inset: Int)
    : InsetDrawable(drawable, inset, 0, inset, 0) {

    override fun getIntrinsicWidth(): Int {
        return intrinsicHeight + inset + inset
    }

}
