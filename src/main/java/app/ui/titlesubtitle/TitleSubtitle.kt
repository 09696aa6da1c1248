package app.ui.titlesubtitle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The title-and-subtitle block under the wallet's names: [hasLoading] is the block's highlight
 * flag (the credits stand out, each plan row passes false and is drawn plain).
 */
@Composable
fun TitleSubtitle(title: String, subtitle: String, modifier: Modifier = Modifier, hasLoading: Boolean = true) {
    showTitleSubtitle(textTitle = title, textSubtitle = subtitle, isHighlighted = hasLoading, modifier = modifier)
}
