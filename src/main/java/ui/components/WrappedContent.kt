/*
 * Stores a composable's modifier, text, callback, selected flag, and changed and defaults ints, so
 * that invoke can run the call again with the Composer it receives.
 */
package ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.q2_2
import kotlin.jvm.internal.Lambda

// Re-invokes the composable with the captured arguments when its scope recomposes.
class WrappedContent(
    changed: Int,
    defaults: Int,
    modifier: Modifier,
    text: String,
    onWrapContent: () -> Unit,
    selected: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    val text: String = text
    val selected: Boolean = selected
    val modifier: Modifier = modifier
    val onWrapContent: () -> Unit = onWrapContent
    val changed: Int = changed
    val defaults: Int = defaults

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The flags parameter is not used. changed is forwarded with its lowest bit set, and
        // defaults is forwarded as captured.
        q2_2.b(changed or 1, defaults, composer, modifier, text, onWrapContent, selected)
    }
}
