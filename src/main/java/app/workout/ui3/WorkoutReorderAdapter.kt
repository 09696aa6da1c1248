/*
 * Shows a workout's items for reordering in a RecyclerView, with one header row above them.
 * Position 0 is a Compose header made of a top bar with a back arrow and the given title text, and
 * each later position p shows workoutItems[p - 1]. onCreateViewHolder picks the holder from the
 * view type that getItemViewType returns. It hands each holder the title, back callback or
 * regional settings, and onBindViewHolder reads these back from the holder to fill its
 * ComposeView. Blocks, single exercises and super series each get their own card, all drawn in
 * reorder mode with do-nothing handlers.
 */
package app.workout.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ItemHeaderReorderableBinding
import com.proyecto.zapopanalcubo.databinding.ItemWorkoutBinding
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import actions.Actions
import components.HorizontalDivider
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import app.editparameters2.EditParameterItem
import editparameters.ExerciseCard
import editparameters.SuperSerieExerciseCard
import editparameters.SuperSerieItem

class WorkoutReorderAdapter(
    private val title: String,
    private val workoutItems: List<WorkoutItem>,
    private val settings: RegionalConfigurationDataSettings,
    private val onBackClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object as workoutItems, so visibleItems[p - 1] is the item shown at
     * adapter position p.
     */
    internal val visibleItems = workoutItems

    /**
     * The extra row is the header: three items give four rows, and an empty list still shows the
     * header alone.
     */
    override fun getItemCount(): Int = workoutItems.size + 1

    /**
     * onCreateViewHolder tests for the same value 0, so these numbers must stay in step with it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1 // 0 = header, 1 = exercise
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder type, not by position, and the header holder already
        // carries the title and back callback it was created with.
        if (holder is HeaderViewHolder) {
            val composeView = holder.binding.itemHeaderReorderable
            // The content is replaced on every bind, so each bind redraws both the top bar and the
            // text below it.
            composeView.setContent {
                Column {
                    // The bar's own title is the fixed reorder string, while the adapter's title
                    // goes into the text below it, and the back arrow runs onBackClick.
                    PlayerTopBar(
                        config = ToolbarConfig(
                            titleText = stringResource(R.string.txt_reorder),
                            isBack = true,
                            onClickBack = holder.onBack,
                            colorComponent = colorResource(R.color.white),
                        )
                    )
                    Text(
                        text = holder.text,
                        modifier = Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 32.dp),
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
        else if (holder is ExerciseViewHolder) {
            // This steps past the header row: position 1 reads item 0, and position 4 reads item
            // 3.
            val item = workoutItems[position - 1]
            holder.binding.apply {
                // Each item kind gets its own composable. Every card is given do-nothing handlers
                // and reorder or locked flags, so rows only display and taps have no effect.
                when(item) {
                    is WorkoutBlockItem -> {
                        itemExercise.setContent {
                            // A null block name shows as an empty string.
                            EditParameterItem(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                onClick = EmptyClickHandler,
                                onClickMenuActions = EmptyClickHandler,
                                name = item.name ?: "",
                                locked = true,
                            )
                        }
                    }
                    is WorkoutExerciseItem -> {
                        itemExercise.setContent {
                            // A missing thumbnail falls back to a fixed default image and a
                            // missing title to an empty string, and the card's actions are built
                            // from the holder's regional settings.
                            ExerciseCard(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                exerciseImage = item.imageThumbnail ?: "https://images.example/tasks/no-photo.jpg",
                                title = item.title ?: "",
                                actions = Actions.forReorder(item, holder.settings),
                                onClick = EmptyBackHandler,
                                isReorder = true,
                                isEditing = false,
                            )
                        }
                    }
                    is WorkoutSuperSerieItem -> {
                        itemExercise.setContent {
                            // The exercise count shown is the size of the exercises list, and the
                            // trailing lambda draws each of those exercises inside the super
                            // series card.
                            SuperSerieItem(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                onClick = EmptyDismissHandler,
                                onLongClick = EmptyLongClickHandler,
                                name = item.name ?: "",
                                restTime = item.restTime,
                                numberOfSeries = item.numberOfSeries,
                                numberOfExercises = item.exercises.size,
                                isReorder = true,
                                isEditing = false,
                            ) {
                                // Every exercise, the last one included, is followed by a divider:
                                // two exercises give card, divider, card, divider.
                                item.exercises.forEach { exerciseItem ->
                                    SuperSerieExerciseCard(
                                        exerciseImage = exerciseItem.imageThumbnail ?: "https://images.example/tasks/no-photo.jpg",
                                        title = exerciseItem.title ?: "",
                                        actions = Actions.forReorder(exerciseItem, holder.settings),
                                        isReorder = true,
                                        isEditing = false,
                                        isSelected = false,
                                        isCompleted = false,
                                        state = exerciseItem.state,
                                        showMenu = false,
                                        onClick = EmptySwipeHandler,
                                    )
                                    HorizontalDivider()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The header holder gets the title and onBackClick, and every other row gets the settings it
     * needs to build card actions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = ItemHeaderReorderableBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding, title, onBackClick)
        } else {
            val binding = ItemWorkoutBinding.inflate(inflater, parent, false)
            ExerciseViewHolder(binding, settings)
        }
    }

    /**
     * The title and back callback are kept beside the binding, so binding needs no adapter fields.
     */
    class HeaderViewHolder(
        val binding: ItemHeaderReorderableBinding,
        val text: String,
        val onBack: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * It carries the regional settings that binding passes to Actions.forReorder for each
     * exercise.
     */
    class ExerciseViewHolder(
        val binding: ItemWorkoutBinding,
        val settings: RegionalConfigurationDataSettings,
    ) : RecyclerView.ViewHolder(binding.root)
}
