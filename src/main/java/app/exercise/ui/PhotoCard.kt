/*
 * Builds a clickable card from three layers stacked in a Box, drawn in order: the image loaded by
 * Coil, a shading overlay and the caller's content. Each later layer draws over the earlier ones.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.ui.components.CardContainer
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * A clickable card showing [image] cropped to fill it, darkened towards the bottom so the
 * [content] drawn over it stays readable; the second option darkens the whole photo evenly.
 */
@Composable
fun PhotoCard(
    modifier: Modifier = Modifier,
    image: Any?,
    onClick: () -> Unit,
    isSecondOption: Boolean = false,
    content: @Composable () -> Unit,
) {
    CardContainer(modifier = modifier, onClick = onClick) {
        Box {
            // The image is cropped to fill the card. With contentDescription null, accessibility
            // treats it as decoration.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(image).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // This layer is drawn after the image and before the content. The second option gives
            // the gradient the same color at both ends, so it tints evenly; the default goes from
            // transparent at the top to black at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (isSecondOption) Brush.verticalGradient(listOf(Color(0x66000000), Color(0x66000000)))
                        else Brush.verticalGradient(listOf(Color.Transparent, Color.Black))
                    )
            )
            // The content is drawn last, so it sits above both the photo and the shading.
            content()
        }
    }
}
