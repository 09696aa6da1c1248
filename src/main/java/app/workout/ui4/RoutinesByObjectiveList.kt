package app.workout.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

/**
 * One titled row of the self-assigned list (a fitness objective's routines, the trainer's workouts
 * or the member's own): the title over a horizontal row of photo cards.
 */
@Composable
fun RoutinesByObjectiveList(
    title: String,
    routines: List<SelfAssignedListItem>,
    onWorkoutClick: (SelfAssignedListItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(dimensionResource(id = R.dimen.small_margin))
        )
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            SelfAssignedLazyRowContent(items = routines, onItemClick = onWorkoutClick)
        }
    }
}
