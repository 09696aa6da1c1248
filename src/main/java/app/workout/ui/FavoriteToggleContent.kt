/*
 * Draws a heart icon button whose picture follows favoriteState.isFavorite, while a click flips
 * the passed checkedState and reports the new value.
 */
package app.workout.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import favorites.FavoriteItem

@Composable
fun FavoriteToggleContent(
    checkedState: MutableState<Boolean>,
    onCheckedChange: ((Boolean) -> Unit)?,
    favoriteState: FavoriteItem,
) {

    IconButton(
        modifier = Modifier,
        onClick = remember(checkedState, onCheckedChange) {
            {
                checkedState.value = !checkedState.value
                // Runs after the write, so the callback receives the new value: false becomes true
                // and true is reported; a null callback only flips the state.
                onCheckedChange?.invoke(checkedState.value)
            }
        },
        content = {
            Icon(
                painter = painterResource(
                    id = when (favoriteState.isFavorite) {
                        // The icon depends on favoriteState, not on checkedState, so a click
                        // changes the heart only if the caller updates favoriteState.
                        true -> R.drawable.ic_filled_heart
                        false -> R.drawable.ic_outlined_heart
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(id = R.color.corporate_color)
            )
        }
    )
}
