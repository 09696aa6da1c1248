/*
 * Builds the lazy list for a workout screen, and a top bar item always comes first. After it comes
 * either a single loading item or, when data exists, a data header, one row per detail entry and a
 * trailing spacer. If nothing is loading and data is null, only the top bar is added.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.workout.exercise.ExerciseValidatedData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Ref

internal class WorkoutListLazyContent(
    val isLoading: Boolean,
    val data: WorkoutUiData?,
    val isEditing: Boolean,
    val onRefresh: () -> Unit,
    val onToggle: (Boolean) -> Unit,
    val readOnly: Boolean,
    val mode: Int,
    val expandedState: MutableState<Boolean>,
    val settings: RegionalConfigurationDataSettings?,
    val exercises: Ref.ObjectRef<WorkoutExerciseItem?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val theme: ModalBottomSheetState,
    val onNotes: (ExerciseValidatedData) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope): Unit {
        p1.item { with(WorkoutTopBarItem(isEditing, onRefresh, onToggle, readOnly, mode)) { invoke() } }
        when {
            // Loading is checked first, so data is not shown while isLoading is true, even when it
            // is present.
            isLoading -> p1.item(content = WorkoutHeaderSingletons.loadingItem)
            data != null -> {
                p1.item { with(WorkoutDataItem(data)) { invoke() } }
                if (data.details.isNotEmpty()) {
                    val details = data.details
                    // The key is null, so items are keyed by position. IndexedItemMapper with
                    // NullIndexedLambda gives each index a null content type. A new
                    // WorkoutItemsBuilder is made for every index and shares the same state.
                    p1.items(details.size, null, IndexedItemMapper(details, NullIndexedLambda)) { index ->
                        WorkoutItemsBuilder(details, expandedState, settings, mode, exercises, scope, theme, onNotes)(index)
                    }
                }
                p1.item(content = WorkoutHeaderSingletons.spacerItem)
            }
        }
    }
}
