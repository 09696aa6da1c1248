/*
 * Renders the double-text header by inflating a view-binding layout inside Compose and copying the
 * config's texts and colors onto its views.
 */
package ui.components

import android.content.res.ColorStateList
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import app.ui.binding.HeaderDoubleTextBinding

@Composable
fun HeaderDoubleText(
    headerDobleTextConfig: HeaderDobleTextConfig
) {
    // This block runs on first inflation and again on recomposition, so the views follow a changed
    // config.
    AndroidViewBinding(HeaderDoubleTextBinding::inflate) {
        this.titleText.text = headerDobleTextConfig.title
        this.subtitleText.text = headerDobleTextConfig.subtitle

        // The color resource id is resolved against the view's context, then wrapped as a tint
        // list for the image.
        val colorStates = ContextCompat
            .getColor(this.subtitleText.context, headerDobleTextConfig.color).let { iconColor ->
                ColorStateList.valueOf(iconColor)
            }

        imageView.imageTintList = colorStates
        // Title and subtitle both use textColor, while color only tints the image.
        titleText.setTextColor(ContextCompat.getColor(this.subtitleText.context, headerDobleTextConfig.textColor).let { iconColor ->
            ColorStateList.valueOf(iconColor)
        })
        subtitleText.setTextColor(ContextCompat.getColor(this.subtitleText.context, headerDobleTextConfig.textColor).let { iconColor ->
            ColorStateList.valueOf(iconColor)
        })
    }
}
