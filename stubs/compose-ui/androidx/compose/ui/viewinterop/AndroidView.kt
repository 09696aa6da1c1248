// Stand-in for Jetpack Compose UI view interop: AndroidView and AndroidViewBinding place real views in the composition.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView
import androidx.viewbinding.ViewBinding

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}, onRelease: (T) -> Unit = {}) {
    val context = composeContext
    val view = remember { factory(context) }
    DisposableEffect(view) { onDispose { onRelease(view) } }
    (view.parent as? ViewGroup)?.removeView(view)
    emitView(view, modifier)
    update(view)
}

/** Inflates the binding once and runs [update] on it at each composition. */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    // Unlike Compose's AndroidViewBinding, this one takes no onRelease callback, so nothing runs
    // when the binding leaves the composition.
    val parent = currentComposer.parent
    val binding = remember { factory(LayoutInflater.from(parent.context), parent, false) }
    (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    emitView(binding.root, modifier)
    binding.update()
}
