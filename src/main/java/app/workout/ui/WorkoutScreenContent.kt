package app.workout.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.workout.exercise.ExerciseValidatedData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * A workout's preview: its top bar (back, and the favourite toggle unless editing), its image and
 * description, then its blocks, exercises and super series. A tap on an exercise opens its detail;
 * a long press keeps it in selectedExercise and opens the actions sheet.
 */
@Composable
fun WorkoutScreenContent(
    isRefreshing: Boolean,
    workoutUIData: WorkoutUiData?,
    canAssignRoutine: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    isEditing: Boolean,
    openDialog: MutableState<Boolean>,
    onPrepareWorkout: () -> Unit,
    onStartWorkout: () -> Unit,
    settings: RegionalConfigurationDataSettings?,
    selectedExercise: Ref.ObjectRef<WorkoutExerciseItem?>,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    onShowDetailExercise: (ExerciseValidatedData) -> Unit,
) {
    val expandedState = remember { mutableStateOf(false) }
    LazyColumn(
        content = WorkoutListLazyContent(
            isLoading = isRefreshing,
            data = workoutUIData,
            isEditing = isEditing,
            onRefresh = onBackClick,
            onToggle = onCheckedChange,
            readOnly = workoutUIData?.isFavorite ?: false,
            mode = 0,
            expandedState = expandedState,
            settings = settings,
            exercises = selectedExercise,
            scope = scope,
            theme = state,
            onNotes = onShowDetailExercise
        )
    )
}
