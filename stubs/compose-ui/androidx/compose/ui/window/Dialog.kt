// Stand-in for Jetpack Compose UI window: Dialog composes its content in an overlay over the current parent.
package androidx.compose.ui.window

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup

class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
    val decorFitsSystemWindows: Boolean = true,
)

@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
    emitGroup(FrameLayout(composeContext), content = content)
}
