/*
 * Draws an annotations section: a padded column holding a subtitle label and, below it, a
 * full-width text field that shows the exercise's observationsStaff text for reading only.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.exercise.ExerciseValidatedData
import com.proyecto.zapopanalcubo.R
import ui.components.styledTextField

class AnnotationsItemContent(
    val detail: ExerciseValidatedData
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 24dp spacer separates this section from whatever the caller places above it.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.txt_annotations_label),
                style = androidx.compose.material.MaterialTheme.typography.subtitle1,
            )
            val fieldModifier = Modifier.padding(top = 16.dp).fillMaxWidth()
            val observations = detail.observationsStaff
            // A null observation shows as an empty field, and every value change goes to
            // NoOpStringCallback, which discards it.
            styledTextField(
                modifier = fieldModifier,
                text = observations ?: "",
                enabled = true,
                readOnly = true,
                onValueChange = NoOpStringCallback,
            )
        }
    }
}
