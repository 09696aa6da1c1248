// Stand-in for Jetpack Compose UI window: Dialog composes its content in an overlay over the current parent.
package androidx.compose.ui.window

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.node.emitView

class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
    val decorFitsSystemWindows: Boolean = true,
)

@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
    // The content shows in a composition of its own, as a real Dialog's window composes on its own: a state that
    // only the content reads recomposes the content, not the caller of Dialog.
    val outer = currentComposer
    val window = remember { DialogComposition(FrameLayout(outer.root.context)) }
    (window.view.parent as? ViewGroup)?.removeView(window.view)
    emitView(window.view)
    window.composer.locals = outer.locals
    window.content = content
    window.composer.compose()
}

private class DialogComposition(val view: FrameLayout) : RememberObserver {
    var content: () -> Unit = {}
    val composer = Composer(view) { content() }
    override fun onForgotten() = composer.dispose()
}
