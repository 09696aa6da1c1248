/*
 * Stores the arguments of one IconTextButton call and replays that call whenever it is invoked
 * with a Composer, ignoring the int argument.
 */
package ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttons.IconTextButton
import androidx.compose.ui.graphics.vector.ImageVector

internal class SwitchRowContent(
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val color: Long,
    @JvmField val modifier: Modifier,
    @JvmField val alignment: ImageVector,
    @JvmField val title: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val checked: Boolean
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The lowest bit of changed is set before forwarding, and the Composer goes in fourth
        // position.
        IconTextButton(changed or 1, defaults, color, p1, modifier, alignment, title, onClick, checked)
    }
}
