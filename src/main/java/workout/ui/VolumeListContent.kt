/*
 * Fills a lazy list with one dropdown menu item per volume name. Each item's click handler is a
 * SelectVolumeOption built from that name, the full name list, the selection callback and the
 * shared selected-name and dialog-open states.
 */
package workout.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class VolumeListContent(
    private val volumeNames: List<String>,
    private val onVolumeSelected: Function1<WorkoutVolumenType, Unit>,
    private val selectedVolumeState: MutableState<String?>,
    private val dialogOpenState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The key is null, so items are keyed by position; each item's content type comes from
        // NullMapper applied to its name.
        scope.items(
            volumeNames.size,
            null,
            { index -> NullMapper.invoke(volumeNames[index]) }
        ) { index ->
            val currentName = volumeNames[index]
            val option = SelectVolumeOption(
                currentName,
                onVolumeSelected,
                volumeNames,
                selectedVolumeState,
                dialogOpenState
            )
            DropdownMenuItem(onClick = option) {
                DropdownItemText(currentName, 0)
            }
        }
    }
}
