/*
 * Lets the user drag the items of a workout into a new order, with cancel and done actions in a
 * Compose row. The view model is built from the parcelable passed under "WORKOUT_SCREEN". Inside a
 * lifecycle coroutine, the activity waits for the first UI state whose workout data is marked
 * reorderable, then creates the adapter from a copy of the view model's items and hides the
 * progress view. The drag callback swaps entries in the adapter's visibleItems and compares them
 * with the view model's items to set the selected state of done. The touch helper is attached at
 * once, while the adapter is assigned later inside the coroutine.
 */
package com.zalnerix.workout.activities

import app.workout.ui3.WorkoutReorderAdapter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseComponentActivity
import binding.RoutineListBinding
import com.proyecto.zapopanalcubo.R
import ui.components.DualChoiceRow
import workout.viewmodel.ReorderableWorkoutViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.ComposeView

class ReorderableWorkoutActivity : BaseComponentActivity() {

    lateinit var adapter: WorkoutReorderAdapter
    private lateinit var binding: RoutineListBinding
    val viewModel: ReorderableWorkoutViewModel by viewModel {
        parametersOf(intent.extras?.getParcelable<Parcelable>("WORKOUT_SCREEN"))
    }

    /**
     * Each call replaces the whole Compose content; coordinate only sets whether the done choice
     * appears selected.
     */
    fun renderContent(coordinate: Boolean) {
        (binding.actionView as ComposeView).setContent {
            DualChoiceRow(
                leftText = stringResource(R.string.btn_txt_cancel),
                onClickLeft = ReorderableWorkoutFinishAction(this),
                rightText = stringResource(R.string.btn_txt_confirm),
                rightSelected = coordinate,
                onClickRight = ReorderableWorkoutDoneAction(this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoutineListBinding.inflateReorderable(layoutInflater)
        setContentView(binding.root)
        // Done starts unselected because nothing has been moved yet.
        renderContent(false)

        // The coroutine is tied to the activity's lifecycle, so the wait ends if the activity is
        // destroyed first.
        lifecycleScope.launch {
        // The view model builds the items off the main thread: the list is made once they are in.
        viewModel.uiState.first { it.basicDataWorkout.isReorderable }
        adapter = WorkoutReorderAdapter(
            title = getString(R.string.txt_info_reorder_workout),
            workoutItems = ArrayList(viewModel.workoutItems).toMutableList(),
            settings = viewModel.settingsRepository.getRegionalConfiguration(),
            onBackClick = { finish() }
        )

        (binding.recycler as RecyclerView).adapter = adapter
        // The progress view stays visible until the adapter is in place.
        binding.progress.isVisible = false
        }

        val callback = object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The header row gets no movement flags and cannot be dragged.
                if (viewHolder is WorkoutReorderAdapter.HeaderViewHolder) { //skip
                    return makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, 0)
                }
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // Adapter position 0 holds no list item, so positions 1..size map to indices
                // 0..size-1; for example, a move from 4 to 5 swaps indices 3 and 4, and
                // out-of-range pairs are skipped.
                if (from in 1..adapter.visibleItems.size && to in 1..adapter.visibleItems.size) {
                    java.util.Collections.swap(adapter.visibleItems, from - 1, to - 1)
                    adapter.notifyItemMoved(from, to)
                }

                // Done shows as selected only while the dragged order differs element by element
                // from the view model's items; restoring the first order unselects it.
                renderContent(viewModel.workoutItems != adapter.visibleItems)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView((binding.recycler as RecyclerView))
    }

}
