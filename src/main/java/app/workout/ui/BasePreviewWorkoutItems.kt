/*
 * Adds the rows of one exercise's preview to a lazy list, choosing them from isLoading and
 * selectedTab.value. The MutableState values belong to the caller and are read and written here
 * directly. Typing, a rest-time change or a tab switch therefore recomposes the list, while saving
 * is left to onSaveChangesTimeControl and onSaveObservations. The execute tab shows series cards
 * and the description tab shows text, and both end with a spacer.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.ExerciseCard
import app.exercise.ui.RestTimeEditor
import app.exercise.ui.showTitleCard
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import time.TimeValue
import ui.components.PrimaryButton
import ui.components.styledTextField

/**
 * The rows of an exercise of a workout: the toolbar (back, history), then, once loaded, its media,
 * title and the execute/description tabs. The execute tab lists the series (each card's action
 * edits that serie), the add-series button when adding is allowed, the rest time and the member's
 * annotations (at most maxObservationLength characters); the description tab shows the
 * description, the technician's note and the muscle group.
 */
fun LazyListScope.basePreviewWorkoutItems(
    isLoading: Boolean,
    exercise: WorkoutExerciseItem,
    onClickBack: () -> Unit,
    onClickNavToHistorical: () -> Unit,
    selectedTab: MutableState<Int>,
    isFavorite: Boolean,
    onAddSeries: ((WorkoutSeries) -> Unit)?,
    onClickActionSection: (WorkoutSeries) -> Unit,
    settings: RegionalConfigurationDataSettings,
    isBottomLoading: MutableState<Boolean>,
    restTime: MutableState<TimeValue>,
    onSaveChangesTimeControl: (TimeValue) -> Unit,
    maxObservationLength: Int,
    observationMember: MutableState<String>,
    onSaveObservations: (String) -> Unit,
) {
    item { RewardsRequestedItemContent(onClickBack, onClickNavToHistorical)() }
    // While loading, only the toolbar and the loading row are added; the early return also skips
    // the trailing spacer.
    if (isLoading) {
        item(content = WorkoutHeaderSingletons.loadingItem)
        return
    }
    item { ExerciseMediaItemContent(exercise)() }
    item { showTitleCard(title = exercise.title ?: exercise.name.orEmpty(), changed = isFavorite) }
    item { ExecuteDescriptionTabs(selectedTab)() }
    // Tab 0 is the execute tab; any other value, not only 1, shows the description.
    if (selectedTab.value == 0) {
        // Adds one item per serie, in the order of exercise.series.
        exercise.series.forEach { serie ->
            item {
                ExerciseCard(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    titleSection = "${stringResource(R.string.txt_serie)} ${serie.numberSerie}",
                    subtitle = ImageVector.vectorResource(id = R.drawable.ic_edit),
                    onClickCard = {},
                    onClickActionSection = { onClickActionSection(serie) },
                ) {
                    Column { SeriesSummary(settings, serie, 0)() }
                }
            }
        }
        if (onAddSeries != null) {
            item {
                // The new serie is numbered from the list size, not from the highest existing
                // number: with three series it gets 4. It carries the exercise's id.
                TextButton(onClick = {
                    onAddSeries(WorkoutSeries(idWorkoutExercise = exercise.id, numberSerie = exercise.series.size + 1))
                }) {
                    Text(stringResource(R.string.btn_txt_add_series))
                }
            }
        }
        item {
            // The editor is hidden while isBottomLoading is true. A change is written to restTime
            // first, so the editor shows it at once, and is then handed to
            // onSaveChangesTimeControl.
            RestTimeEditor(
                modifier = Modifier.padding(16.dp),
                restTime = restTime.value,
                visible = !isBottomLoading.value,
                onChanged = {
                    restTime.value = it
                    onSaveChangesTimeControl(it)
                }
            )
        }
        item {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.txt_annotations_label), style = MaterialTheme.typography.subtitle1)
                // An edit that would pass the limit is dropped whole, not cut. With a limit of 200
                // and 190 characters typed, pasting 20 more leaves the text unchanged.
                styledTextField(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    text = observationMember.value,
                    singleLine = false,
                    onValueChange = { if (it.length <= maxObservationLength) observationMember.value = it },
                )
                // Save is enabled only while the text differs from the stored annotation, with a
                // null annotation counting as empty. It stays enabled after saving until the
                // caller passes an exercise that carries the new text.
                PrimaryButton(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.btn_txt_save),
                    enabled = observationMember.value != (exercise.observationMember ?: ""),
                    onClick = { onSaveObservations(observationMember.value) }
                )
            }
        }
    } else {
        item {
            Text(
                text = exercise.description.orEmpty(),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.body1
            )
        }
        // Added only for a non-null observationStaff, which TechnicianNoteItem reads with !!.
        if (exercise.observationStaff != null) item { TechnicianNoteItem(exercise) }
        // Both muscle-group fields must be non-null for the row to appear.
        if (exercise.muscleGroup != null && exercise.muscleGroupSet != null) {
            item { MuscleGroupItemContent(exercise)() }
        }
    }
    item(content = WorkoutHeaderSingletons.spacerItem)
}
