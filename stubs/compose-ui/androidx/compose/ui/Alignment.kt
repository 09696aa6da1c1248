// Stand-in for Jetpack Compose UI: alignments, each carrying the Android gravity it maps to.
package androidx.compose.ui

import android.view.Gravity

/**
 * Alignments here only carry an Android Gravity value. The library's Alignment computes an offset
 * through align() instead.
 */
interface Alignment {
    val gravity: Int

    interface Horizontal { val gravity: Int }
    interface Vertical { val gravity: Int }

    private class Both(override val gravity: Int) : Alignment
    private class H(override val gravity: Int) : Horizontal
    private class V(override val gravity: Int) : Vertical

    companion object {
        val TopStart: Alignment = Both(Gravity.TOP or Gravity.START)
        val TopCenter: Alignment = Both(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        val TopEnd: Alignment = Both(Gravity.TOP or Gravity.END)
        val CenterStart: Alignment = Both(Gravity.CENTER_VERTICAL or Gravity.START)
        val Center: Alignment = Both(Gravity.CENTER)
        val CenterEnd: Alignment = Both(Gravity.CENTER_VERTICAL or Gravity.END)
        val BottomStart: Alignment = Both(Gravity.BOTTOM or Gravity.START)
        val BottomCenter: Alignment = Both(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val BottomEnd: Alignment = Both(Gravity.BOTTOM or Gravity.END)
        val Top: Vertical = V(Gravity.TOP)
        val CenterVertically: Vertical = V(Gravity.CENTER_VERTICAL)
        val Bottom: Vertical = V(Gravity.BOTTOM)
        val Start: Horizontal = H(Gravity.START)
        val CenterHorizontally: Horizontal = H(Gravity.CENTER_HORIZONTAL)
        val End: Horizontal = H(Gravity.END)
    }
}
