/*
 * Lets the user drag the exercises of a super serie into a new order, with cancel and confirm
 * actions in a Compose row above the list. The view model is built from the parcelable passed
 * under "SUPER_SERIE_ORDERED", and the adapter receives a copy of its exercises. An
 * ItemTouchHelper swaps entries in the adapter's visibleItems on each move. After every move, the
 * copy is compared with the view model's list to decide whether confirm is shown selected. The
 * adapter must be assigned before the touch helper is attached, because onMove reads it.
 */
package com.zalnerix.workout.activities

import app.workout.ui3.WorkoutReorderAdapter
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseComponentActivity
import binding.RoutineListBinding
import com.proyecto.zapopanalcubo.R
import ui.components.DualChoiceRow
import workout.viewmodel.SuperSerieViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.ComposeView

class ReorderableSuperSerieActivity : BaseComponentActivity() {

    lateinit var adapter: WorkoutReorderAdapter
    private lateinit var binding: RoutineListBinding
    /**
     * The extra may be absent, in which case null is passed as the view model parameter.
     */
    val viewModel: SuperSerieViewModel by viewModel {
        parametersOf(intent.extras?.getParcelable<Parcelable>("SUPER_SERIE_ORDERED"))
    }

    /**
     * Each call replaces the whole Compose content of the action view; coordinate only controls
     * whether the confirm choice is shown selected.
     */
    fun renderContent(coordinate: Boolean) {
        (binding.actionView as ComposeView).setContent {
            DualChoiceRow(
                leftText = stringResource(R.string.btn_txt_cancel),
                onClickLeft = ReorderableSuperSerieFinishAction(this),
                rightText = stringResource(R.string.btn_txt_confirm),
                rightSelected = coordinate,
                onClickRight = ReorderableSuperSerieSaveAction(this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoutineListBinding.inflateReorderable(layoutInflater)
        setContentView(binding.root)
        // Confirm starts unselected because the order has not changed yet.
        renderContent(false)
        (binding.recycler as RecyclerView).setHasFixedSize(true)

        // The list is a copy, so swaps change only the adapter's list while the view model's
        // exercises keep the original order for the comparison after each move.
        adapter = WorkoutReorderAdapter(
            title = getString(R.string.txt_info_reorder_superserie),
            workoutItems = ArrayList(viewModel.superSerie.exercises).toMutableList(),
            settings = viewModel.settingsRepository.getRegionalConfiguration(),
            onBackClick = { finish() }
        )

        (binding.recycler as RecyclerView).adapter = adapter
        binding.progress.isVisible = false

        val callback = object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The header row returns no movement flags, so it can never be picked up for
                // dragging.
                if (viewHolder is WorkoutReorderAdapter.HeaderViewHolder) { //skip
                    return makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, 0)
                }
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                // Swiping is disabled, which is why onSwiped does nothing.
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // Position 0 holds no list item, so positions 1..size map to list indices
                // 0..size-1; dragging from position 3 to 2 swaps indices 2 and 1, and any other
                // pair is ignored.
                if (from in 1..adapter.visibleItems.size && to in 1..adapter.visibleItems.size) {
                    java.util.Collections.swap(adapter.visibleItems, from - 1, to - 1)
                    adapter.notifyItemMoved(from, to)
                }
                // List equality compares element by element, so moving an exercise back to its
                // first place makes the lists equal again and unselects confirm.
                renderContent(viewModel.superSerie.exercises != adapter.visibleItems)
                // True is returned even when the positions were out of range and nothing was
                // swapped.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView((binding.recycler as RecyclerView))
    }
}
