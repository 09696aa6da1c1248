/*
 * Prebuilt composable lambdas for the serie edit form's execution time, rest time and repetitions
 * labels. Each one is a single Text read from a string resource, and the rest label reuses the
 * super serie rest time string.
 */
package workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R

internal object SerieEditComposables {
    val executionTimeLabel = @Composable { ExecutionTimeLabel() }
    val restTimeLabel = @Composable {
        RestTimeEditLabel()
    }
    val repetitionsLabel = @Composable { RepetitionsLabel() }
}

@Composable
private fun ExecutionTimeLabel() {
    Text(text = stringResource(id = R.string.txt_execution_time_label))
}

@Composable
private fun RestTimeEditLabel() {
    Text(text = stringResource(id = R.string.txt_rest_time_edit_super_serie))
}

@Composable
private fun RepetitionsLabel() {
    Text(text = stringResource(id = R.string.txt_repetitions_label))
}
