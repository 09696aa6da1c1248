package filterdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import workout.ui.FilterButtonItem
import workout.ui.FilterConfirmSection
import org.koin.androidx.compose.getViewModel
import workout.viewmodel.AddOrReplaceExerciseViewModel

/**
 * The exercise bank's filter: one switch per muscle group (id to name), starting from the groups
 * already chosen, under the "Filter by" bar whose back closes it. Confirm hands back the chosen
 * ids, Delete filter clears them; closing the dialog otherwise changes nothing. By default the
 * groups are those of the bank list on screen.
 */
@Composable
fun FilterExercisesDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    selectedFilters: List<Int>,
    onApply: (List<Int>) -> Unit,
    onReset: () -> Unit,
    muscleGroups: List<Pair<Int, String>> = getViewModel<AddOrReplaceExerciseViewModel>().muscleGroups
) {
    if (!show) return
    val chosen = remember(selectedFilters) { mutableStateListOf(*selectedFilters.toTypedArray()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { FilterButtonItem(onDismiss) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                muscleGroups.forEach { (id, name) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = name)
                        Switch(
                            checked = id in chosen,
                            onCheckedChange = { checked -> if (checked) chosen.add(id) else chosen.remove(id) }
                        )
                    }
                }
            }
        },
        confirmButton = { FilterConfirmSection(selectedFilters, onReset, 0, chosen.toList()) { onApply(chosen.toList()) } }
    )
}
