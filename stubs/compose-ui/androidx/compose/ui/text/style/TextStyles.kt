// Stand-in for Jetpack Compose UI text: alignment, overflow and decoration values.
package androidx.compose.ui.text.style

import android.view.Gravity

@JvmInline
value class TextAlign(val gravity: Int) {
    /**
     * TextAlign here holds an Android Gravity and has no Justify value, unlike Compose's
     * TextAlign, which has Justify.
     */
    companion object {
        val Left = TextAlign(Gravity.LEFT)
        val Right = TextAlign(Gravity.RIGHT)
        val Center = TextAlign(Gravity.CENTER_HORIZONTAL)
        val Start = TextAlign(Gravity.START)
        val End = TextAlign(Gravity.END)
    }
}

@JvmInline
value class TextOverflow(val value: Int) {
    companion object {
        val Clip = TextOverflow(1)
        val Ellipsis = TextOverflow(2)
        val Visible = TextOverflow(3)
    }
}

@JvmInline
value class TextDecoration(val mask: Int) {
    operator fun contains(other: TextDecoration): Boolean = (mask or other.mask) == mask
    operator fun plus(decoration: TextDecoration) = TextDecoration(mask or decoration.mask)

    companion object {
        val None = TextDecoration(0)
        val Underline = TextDecoration(1)
        val LineThrough = TextDecoration(2)
    }
}
