// Stand-in for AndroidX Activity Compose: setContent puts a ComposeView holding the content as the activity's view.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    setContentView(ComposeView(this).apply { setContent(content) })
}
