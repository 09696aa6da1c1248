/*
 * Stores a validated (flag, text) pair into shared Compose states and recomputes whether the
 * filter now differs from its original type and text. A true flag clears the text and resets the
 * flag, so the flag is always false by the time changedState is computed.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class ApplyVolumeFilterState(
    private val hasSelectionState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val typeState: MutableState<WorkoutVolumenType>,
    private val changedState: MutableState<Boolean>,
    private val originalType: WorkoutVolumenType,
    private val originalText: String
) : (Pair<Boolean, String?>) -> Unit {

    override fun invoke(it: Pair<Boolean, String?>) {
        hasSelectionState.value = it.first
        if (hasSelectionState.value) {
            textState.value = null
            hasSelectionState.value = false
        } else {
            textState.value = it.second
        }
        // Example: the pair (true, "5") leaves the text null. originalText is a non-null String,
        // so it never equals null, and changed becomes true.
        changedState.value =
            !(originalText == textState.value && typeState.value == originalType) && hasSelectionState.value
                .not()
    }
}
