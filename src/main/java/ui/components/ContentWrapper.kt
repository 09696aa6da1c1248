/*
 * Stores a composable's arguments so they can be used again later: color, modifier, optional icon,
 * text, click handler, textColor flag, and the changed and defaults ints. It exposes them as a
 * function of a Composer and an Int.
 */
package ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.z_2
import kotlin.jvm.internal.Lambda

// Re-invokes the composable with the captured arguments when its scope recomposes.
class ContentWrapper(
    changed: Int,
    defaults: Int,
    color: Long,
    modifier: Modifier,
    icon: Painter?,
    text: String,
    onClick: () -> Unit,
    textColor: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    val modifier: Modifier = modifier
    val text: String = text
    val icon: Painter? = icon
    val color: Long = color
    val textColor: Boolean = textColor
    val onClick: () -> Unit = onClick
    val changed: Int = changed
    val defaults: Int = defaults

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The flags argument is ignored. The captured changed value is passed with its lowest bit
        // set, and defaults is passed as captured, together with the composer received here.
        z_2.e(changed or 1, defaults, color, composer, modifier, icon, text, onClick, textColor)
    }
}
