// Stand-in for Jetpack Compose UI view interop: AndroidView places a real view in the composition.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = composeContext
    val view = remember { factory(context) }
    (view.parent as? android.view.ViewGroup)?.removeView(view)
    emitView(view, modifier)
    update(view)
}
