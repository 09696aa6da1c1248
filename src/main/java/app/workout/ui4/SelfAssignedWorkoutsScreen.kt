/*
 * Collects the view model's UI state and shows either a centred spinner while loading or one lazy
 * column. The column holds the filter button with the search tabs, an empty-results message,
 * titled card rows for the member's workouts and the club's workouts, and one entry per objective
 * group of routines. The local search function is the only path for query and favourites changes.
 * It copies both into local Compose state and into the view model's fields, then asks the view
 * model to filter again with the filters already selected. Taps leave the screen only through
 * onOpenWorkoutTemplate and onStartRoutine.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout
import workout.viewmodel.SelfAssignedWorkoutsViewModel

/**
 * The self-assigned list: the member's own workouts, the club's workouts and the routines grouped
 * by fitness objective, each as a titled row of cards, searched by name and narrowed to the
 * favourites beside the filters. A workout opens its template preview; a routine starts the
 * routine screen.
 */
@Composable
fun SelfAssignedWorkoutsScreen(
    onBack: () -> Unit,
    onFilterBy: () -> Unit,
    viewModel: SelfAssignedWorkoutsViewModel,
    onStartRoutine: (Int) -> Unit,
    onOpenWorkoutTemplate: (String, Boolean) -> Unit,
) {
    // collectAsState recomposes the screen on every emission of uiStateFlow, so loading and data
    // always come from the latest state.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val data = uiState.data
    // remember takes the view model's query only once, so a returning screen shows the earlier
    // search; every later change goes through search, not this initializer.
    var query by remember { mutableStateOf(viewModel.searchQuery) }
    // The favourites switch starts from viewModel.hasLoaded, the same field that search writes
    // back to.
    var onlyFavourites by remember { mutableStateOf(viewModel.hasLoaded) }
    // The filter screen's result reads the search and the favourites switch (hasLoaded) back.
    fun search(text: String, favourites: Boolean) {
        query = text
        onlyFavourites = favourites
        // The view model fields are written as well as the local state, so the values are still
        // there when remember takes them again after this composable leaves composition.
        viewModel.searchQuery = text
        viewModel.hasLoaded = favourites
        // filtersSelected is passed unchanged, so a change of text or favourites keeps the filters
        // already chosen.
        viewModel.filterWorkouts(viewModel.filtersSelected, text, favourites)
    }
    Scaffold(
        topBar = { WorkoutsHeaderItem(showTrainerWorkout = true, onBack = onBack) }
    ) { paddingValues ->
        if (uiState.loading) {
            Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                item {
                    TextButton(onClick = onFilterBy, modifier = Modifier.padding(horizontal = 8.dp)) {
                        Text(text = stringResource(id = R.string.btn_txt_filter_by))
                    }
                    // Each tab callback keeps the other value: typing keeps onlyFavourites,
                    // clearing sends an empty query with the current switch, and toggling
                    // favourites keeps the current query.
                    WorkoutTabsContent(false, remember { mutableStateOf(1) }, query, { search(it, onlyFavourites) },
                        { search("", onlyFavourites) }, onlyFavourites, { search(query, it) })
                }
                // The message is added in addition to the sections below, not instead of them; the
                // workout sections skip themselves when their own list is empty.
                if (data.isEmpty()) {
                    item { EmptySearchResults() }
                }
                // The member's own workouts, then the club's, each as a titled row when it has any.
                listOf(R.string.txt_my_workouts to data.myWorkouts, R.string.txt_workout to data.workouts)
                    .forEach { (title, workouts) ->
                        if (workouts.isNotEmpty()) {
                            item {
                                // The click casts each card to SelfAssignedWorkout, so both lists
                                // must hold only that type or the tap throws ClassCastException.
                                RoutinesByObjectiveList(
                                    title = stringResource(id = title),
                                    routines = workouts,
                                    onWorkoutClick = { item ->
                                        val workout = item as SelfAssignedWorkout
                                        onOpenWorkoutTemplate(workout.id, workout.isFavorite)
                                    }
                                )
                            }
                        }
                    }
                // One item per objective; the callback maps the tapped index back into that
                // entry's list, so tapping index 2 starts the routine with the id
                // entry.value[2].id.
                data.routines.entries.forEach { entry ->
                    item {
                        ObjectiveRoutinesItem(entry) { index -> onStartRoutine(entry.value[index].id) }(this)
                    }
                }
            }
        }
    }
}
