/*
 * Shows an AlertDialog that edits one serie's volume, intensity and effort as free text and
 * returns them with the serie's number and the types unchanged. Each field keeps its own
 * remembered state, seeded from the value passed in. The labels add units taken from the types and
 * the regional settings. Nothing checks that the text is a number.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import workout.ui.EditSerieResult

/**
 * Edits the loads of one serie (serieIndex is its number): volume, intensity (in the member's
 * weight unit when it is kilograms) and effort, each starting from its current value. Save hands
 * back the serie with the new values and the same types; closing it otherwise changes nothing. A
 * serie inside a superserie (isSuperSerie) is edited the same way.
 */
@Composable
fun EditLoadsDialog(
    show: Boolean,
    title: String,
    serieIndex: Int,
    volumen: String?,
    intensity: String?,
    effort: String?,
    volumenType: WorkoutVolumenType?,
    intensityType: WorkoutIntensityType?,
    effortType: WorkoutEffortType?,
    isSuperSerie: Boolean,
    settings: RegionalConfigurationDataSettings,
    onDismiss: () -> Unit,
    onSave: (EditSerieResult) -> Unit,
) {
    // Returning before the remember calls takes the field states out of composition. Hiding the
    // dialog and showing it again therefore starts every field from the values passed in.
    if (!show) return
    // Keyed on serieIndex and the incoming value, so opening another serie or receiving a new
    // value resets the field and drops typed text. A null value starts as an empty field.
    val volumeText = remember(serieIndex, volumen) { mutableStateOf(volumen.orEmpty()) }
    val intensityText = remember(serieIndex, intensity) { mutableStateOf(intensity.orEmpty()) }
    val effortText = remember(serieIndex, effort) { mutableStateOf(effort.orEmpty()) }
    // Volume gets a suffix from the type's abbreviation resource whenever a type is given, and no
    // suffix when volumenType is null.
    val volumeUnit = volumenType?.let { " (${stringResource(id = it.abbreviation)})" }.orEmpty()
    // Only KILOGRAMS gets a suffix, the settings' kilograms text; every other intensity type, and
    // null, shows the bare label.
    val intensityUnit = if (intensityType == WorkoutIntensityType.KILOGRAMS) " (${settings.kilogramsText})" else ""
    // The title is the given title, then "·", the serie label and serieIndex. Save sends blank
    // text (empty or spaces only) as null and any other text untrimmed, so " 12 " stays " 12 ". It
    // does not call onDismiss, so the caller must set show to false.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = "$title · ${stringResource(id = R.string.txt_serie)} $serieIndex") },
        text = {
            Column {
                OutlinedTextField(
                    value = volumeText.value,
                    onValueChange = { volumeText.value = it },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    label = { Text(text = stringResource(id = R.string.txt_volumen_label) + volumeUnit) }
                )
                OutlinedTextField(
                    value = intensityText.value,
                    onValueChange = { intensityText.value = it },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    label = { Text(text = stringResource(id = R.string.txt_intensity_label) + intensityUnit) }
                )
                // The effort label is the type's own string resource, or the generic effort label
                // when effortType is null.
                OutlinedTextField(
                    value = effortText.value,
                    onValueChange = { effortText.value = it },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    label = { Text(text = stringResource(id = effortType?.resourceString ?: R.string.txt_effort_label)) }
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onSave(
                    EditSerieResult(
                        numberOfSerie = serieIndex,
                        volumenValue = volumeText.value.ifBlank { null },
                        volumenType = volumenType,
                        intensityValue = intensityText.value.ifBlank { null },
                        intensityType = intensityType,
                        effortValue = effortText.value.ifBlank { null },
                        effortType = effortType
                    )
                )
            }) { Text(text = stringResource(id = R.string.btn_txt_save)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(id = R.string.txt_no_cancel)) }
        }
    )
}
