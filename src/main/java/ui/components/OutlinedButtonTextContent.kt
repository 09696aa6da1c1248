package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * Color is held as a raw Long and rebuilt into a Color on each composition.
 */
internal class OutlinedButtonTextContent(@JvmField val changed: Int, @JvmField val text: String, @JvmField val color: Long) :
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Nothing changed and the composer may skip this group
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Otherwise the text is recomposed with the stored color and the button text style.
            Text(
                text,
                color = Color(color.toULong()),
                style = buttonTextStyle(p2)
            )
        }
    }
}
