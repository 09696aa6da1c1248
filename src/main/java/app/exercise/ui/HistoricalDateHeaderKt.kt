/*
 * Draws one drawable resource, chosen by its id, inside a Row that applies the caller's modifier.
 */
package app.exercise.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun showDateHeader(
    modifier: Modifier = Modifier,
    icon: Int
) {
    Row(
        modifier = modifier
    ) {
        // painterResource resolves the icon id during composition, so it must name an existing
        // drawable.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
        )
    }
}
