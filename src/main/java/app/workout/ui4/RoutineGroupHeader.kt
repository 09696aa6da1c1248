/*
 * Lazy-list item content that draws the header for one group of routines keyed by
 * FitnessObjective, showing the key's name as the section title.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import java.util.ArrayList
import java.util.Map

private class RoutineGroupHeader(val groupEntry: Map.Entry<FitnessObjective, ArrayList<SelfAssignedRoutine>>) :
    (LazyItemScope) -> Unit {
    override fun invoke(scope: LazyItemScope) {
        SectionTitle(
            title = groupEntry.key.name,
        )
    }
}
