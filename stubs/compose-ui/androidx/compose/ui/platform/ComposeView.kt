// Stand-in for Jetpack Compose UI: ComposeView, a FrameLayout whose content composes into plain child views.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var composer: Composer? = null
    private var content: (@Composable () -> Unit)? = null

    /** Replaces the composition with [content] and composes it now. */
    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        composer?.dispose()
        composer = Composer(this, content).also { it.compose() }
    }

    fun disposeComposition() {
        composer?.dispose()
        composer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val c = content
        if (composer == null && c != null) setContent(c)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeComposition()
    }
}
