package theme

import androidx.compose.runtime.Composable

/**
 * The app's Compose theme. The club's colours come from the colour resources that each screen
 * reads, so the theme itself only hosts the content.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    content()
}
