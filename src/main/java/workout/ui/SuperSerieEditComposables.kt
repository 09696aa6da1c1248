/*
 * Prebuilt composable lambdas for the super serie edit form's name, number of laps and rest time
 * labels. Each one is a single Text read from a string resource, and the rest time string is the
 * same one SerieEditComposables shows.
 */
package workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R

internal object SuperSerieEditComposables {
    val nameEditLabel = @Composable { NameEditLabel() }
    val lapsEditLabel = @Composable {
        LapsEditLabel()
    }
    val restTimeEditLabel = @Composable { RestTimeSuperSerieLabel() }
}

@Composable
private fun NameEditLabel() {
    Text(text = stringResource(id = R.string.txt_name_form_edit_super_serie))
}

@Composable
private fun LapsEditLabel() {
    Text(text = stringResource(id = R.string.txt_number_laps_edit_super_serie))
}

@Composable
private fun RestTimeSuperSerieLabel() {
    Text(text = stringResource(id = R.string.txt_rest_time_edit_super_serie))
}
