/*
 * Lays out the workout list screen in a Scaffold whose bottom bar comes from the caller and whose
 * body depends on whether any items exist. With no items, it draws its own toolbar, then either a
 * workout image and header or a plain title, then a centered empty-state message. Otherwise it
 * hands the item list and every callback to WorkoutListContent inside a LazyColumn. One remembered
 * checked flag is shared by both branches: it feeds the favorite toggle in the empty layout and
 * the expanded state of the list content.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.BasicDataWorkout
import favorites.FavoriteItem
import app.ui.workoutlist.WorkoutActionsProvider
import ui.components.AppToolbar
import ui.components.AppToolbarData
import ui.components.WorkoutInfoHeader
import ui.components.WorkoutInfoHeaderData
import ui.theme.bodyTextStyle
import ui.theme.headerTextStyle

@Composable
fun WorkoutListScreen(
    settings: RegionalConfigurationDataSettings,
    onBackPressed: () -> Unit,
    toolbarText: String,
    subtitle: String? = null,
    initialChecked: Boolean = false,
    workoutItems: List<WorkoutItem>,
    showDetails: Boolean = false,
    onClickElementToSheetMenu: (WorkoutActionsProvider) -> Unit,
    actions: ActionsInWorkout? = null,
    onClickSelectItem: (WorkoutItem) -> Unit,
    contentBottomBar: @Composable () -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    workout: BasicDataWorkout? = null,
    onClickEditWorkoutItem: (WorkoutItem) -> Unit,
    onFavoriteChanged: ((Boolean) -> Unit)? = null
) {
    // The flag is seeded from initialChecked only on first composition. Because remember has no
    // key, later values of initialChecked are ignored, and the flag lives until this composable
    // leaves the tree.
    val checkedState = remember {
        mutableStateOf(initialChecked)
    }
    Scaffold(
        bottomBar = {
            contentBottomBar()
        },
        content = { paddingValues ->
            if (workoutItems.isEmpty()) {
                // The empty layout builds its own toolbar because WorkoutListContent, which
                // receives toolbarText and subtitle, is not composed in this branch.
                Column(modifier = Modifier.fillMaxSize()) {
                    val toolbarColor = colorResource(R.color.white)
                    AppToolbar(
                        AppToolbarData(
                            title = toolbarText,
                            showNavigationIcon = true,
                            onNavigationClick = onBackPressed,
                            backgroundColor = toolbarColor,
                            // The favorite action is offered only for a plain workout without item actions
                            actions = if (!showDetails && workout != null && actions == null) {
                                { FavoriteToggleContent(checkedState, onFavoriteChanged, FavoriteItem(workout.isFavorite)) }
                            } else {
                                // For example, showDetails false, a present workout and null
                                // actions give the toolbar the favorite toggle. Any non-null
                                // actions, or showDetails true, leave the toolbar with no actions.
                                null
                            }
                        )
                    )
                    // The image and info header need the workout's data. Without a workout, the
                    // subtitle, or failing that the toolbar text, is shown as the title.
                    if (workout != null) {
                        val context = LocalContext.current
                        // A null urlImage falls back to a fixed placeholder image address, so the
                        // 204dp cropped slot always has something to load.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(workout.urlImage ?: "https://images.example/tasks/no-photo.jpg")
                                .build(),
                            contentDescription = "",
                            modifier = Modifier.fillMaxWidth().height(204.dp),
                            contentScale = ContentScale.Crop
                        )
                        WorkoutInfoHeader(WorkoutInfoHeaderData(workout.name, workout.description))
                    } else {
                        Text(
                            text = subtitle ?: toolbarText,
                            modifier = Modifier.fillMaxWidth().padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp
                            ),
                            style = headerTextStyle()
                        )
                    }
                    // This column fills the space left below the header and centers the icon and
                    // message both ways.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_weight),
                            contentDescription = "",
                            modifier = Modifier.size(40.dp),
                            tint = colorResource(R.color.block_band)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.txt_info_create_workout_empty),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            style = bodyTextStyle().copy(
                                color = colorResource(R.color.block_band),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            } else {
                // The Scaffold's padding values keep the list clear of the bottom bar.
                LazyColumn(modifier = Modifier.padding(paddingValues)) {
                    // Several arguments are renamed on the way in: showDetails becomes isEditable,
                    // actions becomes itemActions, workout becomes exerciseActions,
                    // onClickElementToSheetMenu becomes onExpandChanged and onBackPressed becomes
                    // onFinish. The shared checked flag becomes expandedState.
                    WorkoutListContent(
                        settings = settings,
                        toolbarText = toolbarText,
                        subtitle = subtitle,
                        isEditable = showDetails,
                        items = workoutItems,
                        itemActions = actions,
                        exerciseActions = workout,
                        onCardClick = onClickSelectItem,
                        onEditItem = onClickEditWorkoutItem,
                        onSuperSerieClick = openShowExercise,
                        onFinish = onBackPressed,
                        onExpandChanged = onClickElementToSheetMenu,
                        onFavoriteChanged = onFavoriteChanged,
                        expandedState = checkedState
                    )
                }
            }
        }
    )
}
