/*
 * Draws a fixed-height photo card: an image cropped to fill the card, darkened toward the bottom
 * by a gradient, with a title and subtitle stacked at the bottom edge. The outer Box layers its
 * children in declaration order, so the image is drawn first, the gradient over it and the texts
 * last, on top.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.components.CardContainer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R

@Composable
fun showPhotoCard(photo: Any, title: String, subtitle: String, modifier: Modifier = Modifier) {
    // The card height is fixed at 195dp, and the image, gradient and text column all fill that
    // same area.
    CardContainer(modifier = modifier.height(195.dp), onClick = EmptyAction, false) {
        Box {
            // photo is handed to Coil unchanged, so any model type Coil can load works here; the
            // null content description leaves the image undescribed for accessibility services.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(photo).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Gradient overlay drawn over the photo, below the texts
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            )
            // Arrangement.Bottom pushes both texts to the bottom of the full-size column, where
            // the gradient is darkest, so the light text stands out.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.h6.copy(color = colorResource(R.color.white))
                )
                // The 24dp bottom padding lifts the title and subtitle pair off the card's lower
                // edge.
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    style = MaterialTheme.typography.body2.copy(color = colorResource(R.color.gray_tint_icon))
                )
            }
        }
    }
}
