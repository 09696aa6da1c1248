/*
 * Draws a 24 dp heart in the corporate colour, filled or outlined according to
 * favoriteState.isFavorite.
 */
package app.workout.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import favorites.FavoriteItem

/** A filled heart for a favourite, an outlined one otherwise. */
@Composable
fun FavoriteIcon(favoriteState: FavoriteItem) {
    // With a null contentDescription, accessibility services treat the icon as decorative, so any
    // spoken label must come from its parent.
    Icon(
        painter = painterResource(
            id = if (favoriteState.isFavorite) R.drawable.ic_filled_heart else R.drawable.ic_outlined_heart
        ),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(id = R.color.corporate_color)
    )
}
