/*
 * Builds a screen from a Scaffold, whose bottom bar comes from the caller, and a LazyColumn whose
 * rows all come from basePreviewWorkoutItems. The screen keeps its own remembered state and passes
 * the MutableState holders down so the item builder can read and change them: a bottom loading
 * flag, the selected tab, the observations text and the rest time. Callbacks pass through
 * unchanged, and a system back press calls onClickBack.
 */
package app.workout.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import time.TimeValue
import extensions.asTimeValue
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * Pantalla principal donde se aplican estilos y se define el layout
 * general para los distintos atributos del ejercicio.
 */
@Composable
fun BasePreviewWorkoutScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    settings: RegionalConfigurationDataSettings,
    exercise: WorkoutExerciseItem,
    isFavorite: Boolean,
    onSaveObservations: (String) -> Unit,
    onSaveChangesTimeControl: (TimeValue) -> Unit,
    onClickBack: () -> Unit,
    onClickNavToHistorical: () -> Unit,
    onAddSeries: ((WorkoutSeries) -> Unit)? = null,
    onClickActionSection: (WorkoutSeries) -> Unit,
    contenBottomBar: @Composable () -> Unit,
) {
    // Starts false here and is only handed down, so any change to it happens inside
    // basePreviewWorkoutItems.
    val isBottomLoading = remember { mutableStateOf(false) }
    // Index 0 selects the first tab when the screen first appears.
    val selectedTab = remember { mutableStateOf(0) }
    // remember has no key, so this is set from the first exercise only and is not reset if a
    // different exercise is passed later; a null value becomes an empty string.
    val observationMember = remember {
        mutableStateOf(exercise.observationMember ?: "")
    }
    // Converted once with asTimeValue and then kept across recompositions, like the observations
    // text.
    val restTime = remember {
        mutableStateOf(exercise.restTime.asTimeValue())
    }
    val listState = rememberLazyListState()

    Scaffold(
        bottomBar = contenBottomBar
    ) { innerPadding ->
        LazyColumn(
            modifier = modifier
                .padding(innerPadding)
                .background(colorResource(R.color.white)),
            state = listState,
        ) {
            // Arguments are positional, so their order must match the parameter order of
            // basePreviewWorkoutItems.
            basePreviewWorkoutItems(
                isLoading,
                exercise,
                onClickBack,
                onClickNavToHistorical,
                selectedTab,
                isFavorite,
                onAddSeries,
                onClickActionSection,
                settings,
                isBottomLoading,
                restTime,
                onSaveChangesTimeControl,
                500,
                observationMember,
                onSaveObservations,
            )
        }
    }
    // Sends the system back gesture to the same onClickBack callback used by the on-screen back
    // action.
    BackHandler { onClickBack() }
}
