/*
 * Shows the self-assigned workouts as a titled routines list inside a lazy list item. Taps go
 * through SelfAssignedFavoriteHandler, which passes each workout's id and favourite flag to
 * onFavoriteChange.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData

@Composable
private fun LazyItemScope.SelfAssignedWorkoutsItem(
    data: SelfAssignedListData,
    onFavoriteChange: (String, Boolean) -> Unit
) {
    RoutinesByObjectiveList(
        title = stringResource(R.string.txt_workout),
        routines = data.workouts,
        onWorkoutClick = SelfAssignedFavoriteHandler(onFavoriteChange)
    )
}
