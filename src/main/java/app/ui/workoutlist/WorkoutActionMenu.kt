/*
 * Renders a Compose action menu: a centered drag-handle icon, then one IconTextButton per map
 * entry, labeled and iconed from the action's resource ids. The Boolean value only toggles
 * enabled, so disabled actions still show, and a click hands the action to onActionClick.
 */
package app.ui.workoutlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DragHandle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.components.IconTextButton
import com.proyecto.zapopanalcubo.R

@Composable
fun ShowActionMenu(
    listOptions: Map<WorkoutAction, Boolean>,
    onActionClick: (WorkoutAction) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                bottom = 24.dp,
            )
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Icon(
                imageVector = Icons.Outlined.DragHandle,
                modifier = Modifier.padding(end = 0.dp),
                tint = colorResource(id = R.color.gray_tint_icon),
                contentDescription = ""
            )
        }
        // Buttons follow the map's iteration order; the ActionSets maps keep insertion order, so
        // their listed order is the on-screen order.
        listOptions.forEach { (action, enabled) ->
            IconTextButton(
                icon = painterResource(id = action.iconResId),
                text = stringResource(id = action.titleResId),
                enabled = enabled,
                onClickButton = { onActionClick(action) }
            )
        }
    }
}
