package app.workout.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/** Heading of one section of the workout lists (a fitness objective, the workouts). */
@Composable
fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        style = MaterialTheme.typography.h6
    )
}

/** Shown in place of a list when the search matches nothing. */
@Composable
fun EmptySearchResults() {
    Text(
        text = stringResource(R.string.txt_search_without_results),
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}

/** Shown in place of a list when the member has no workouts yet. */
@Composable
fun EmptyWorkoutsMessage() {
    Text(
        text = stringResource(R.string.txt_choose_or_request_workout_from_your_coach),
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}
