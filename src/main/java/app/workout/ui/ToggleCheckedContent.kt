/*
 * Heart icon button that flips toggleState when clicked and reports the new value, with the click
 * handler kept in a ToggleAction object.
 */
package app.workout.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import favorites.FavoriteItem

@Composable
fun ToggleCheckedContent(
    toggleState: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
    favoriteState: FavoriteItem,
) {

    IconButton(
        modifier = Modifier,
        onClick = remember(toggleState, onCheckedChange) {
            ToggleAction(
                toggleState = toggleState,
                onCheckedChange = onCheckedChange,
            )
        },
        content = {
            FavoriteIcon(favoriteState = favoriteState)
        }
    )
}

internal class ToggleAction(
    private val toggleState: MutableState<Boolean>,
    private val onCheckedChange: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {

        // The new value is computed once, so the state write and the callback see the same value:
        // true becomes false and the callback gets false.
        val newState = !toggleState.value

        toggleState.value = newState
        onCheckedChange(newState)
    }
}
