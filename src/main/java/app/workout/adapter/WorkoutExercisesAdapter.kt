/*
 * Lists a workout's exercises in a RecyclerView: a header row, one row per entry of listWorkout,
 * and an add button as the last row. Circuit exercises use a layout that also shows their place in
 * a circuit group; the others use a simpler layout. Both layouts show a status icon and an action
 * button whose handler depends on edit mode and editability, and clicks go to the
 * ExerciseEditorListener. removeExercise and updateExercise change listWorkout in place and then
 * notify the affected positions, each shifted by one for the header.
 */
package app.workout.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

import app.ui.binding.AddElementBinding
import app.ui.binding.LayoutVariantBinding
import app.ui.binding2.DiaryItemBinding
import app.ui.binding3.ExerciseItemBinding
import app.workout.header.AddClickListener
import app.workout.header.BindingViewHolder
import app.workout.header.ExerciseMenuListener
import app.workout.header.ExerciseSimpleMenuListener
import app.workout.header.ExerciseSimpleViewHolder
import app.workout.header.ExerciseViewHolder
import app.workout.header.HeaderViewHolder
import app.workout.header.HeaderWorkout
import app.workout.callbacks.ExerciseEditorListener
import app.callbacks.ViewClickHandler
import app.adapters.CardTouchListener
import app.profile.nav.ScreenButtonClickListener

/**
 * Adapter position p shows listWorkout[p-1]. The last position is the add row, not an exercise.
 */
class WorkoutExercisesAdapter(
    val isEditMode: Boolean,
    private val header: HeaderWorkout,
    @JvmField val listWorkout: ArrayList<Exercise>,
    @JvmField val actions: ExerciseEditorListener,
    val regionalConfig: RegionalConfigurationDataSettings,
    val isEditable: Boolean,
    val showAddButton: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list still yields two rows: the header at 0 and the add button at 1.
     */
    override fun getItemCount() = 2 + listWorkout.size

    /**
     * The header and add branches are checked before the list lookup, so position-1 is always a
     * valid index in the else branch. With three exercises, positions 1 to 3 map to indices 0 to 2
     * and position 4 is the add row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            itemCount - 1 -> 2
            else -> if (listWorkout[position - 1].isCircuit) 3 else 1
        }
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is HeaderViewHolder -> holder.bindHeader(header, actions)
            is ExerciseViewHolder -> {
                val exerciseItem = listWorkout[position-1]
                // totalPosition is the exercise count: itemCount minus the header and the add row.
                val totalPosition = itemCount-2
                // Place inside a circuit group: 1 starts a group, 2 continues into the next item, 3 ends the group
                val circuitPosition = when {
                    // A circuit row continues a group when a previous item shares its idCircuit
                    // and is itself a circuit; the next item then decides between 2 and 3. For
                    // three circuit items sharing one idCircuit at positions 1 to 3: position 1
                    // has no previous item and gets 1. Position 2 gets 2 because the next item
                    // also matches. Position 3 has no next item, since position equals size, and
                    // gets 3.
                    0 <= (position - 2) && listWorkout[position - 1].idCircuit == listWorkout[(position - 2)].idCircuit && (!listWorkout[position - 1].isCircuit || listWorkout[(position - 2)].isCircuit) -> {
                        if ((position) < listWorkout.size && listWorkout[position - 1].idCircuit == listWorkout[(position)].idCircuit) {
                            if (listWorkout[(position)].isCircuit) 2 else 3
                        } else {
                            3
                        }
                    }

                    else -> {
                        1 }
                }

                holder.bindExercise(exerciseItem, actions,circuitPosition)
                exerciseItem.apply {
                    (holder.binding.extra as ExerciseItemBinding).statusIcon.setImageDrawable(ContextCompat.getDrawable(holder.binding.asConstraintLayout().context, when{
                        // The green check needs both completion and a validation date, and the red
                        // cancel needs non-completion plus a cancellation date. Any other mix,
                        // such as completed without a validation date, shows the plain round icon.
                        isCompleted && !dateValidation.isNullOrEmpty() -> R.drawable.ic_check_circle_green
                        !isCompleted && !dateCancelation.isNullOrEmpty() -> R.drawable.ic_canceled_red
                        else -> R.drawable.ic_round
                    }))
                }
                (holder.binding.extra as ExerciseItemBinding).contentBinding.messageText.setImageDrawable(ContextCompat.getDrawable(holder.binding.asConstraintLayout().context,R.drawable.ic_more_horz))
                // The grey style applies only outside edit mode when editing is allowed, and a
                // detailed holder then disables the content instead of wiring the button. In every
                // other case, non-editable rows outside edit mode included, the button opens the
                // exercise menu with the exercise count.
                if(!isEditMode && isEditable){
                    holder.binding.extra.contentBinding.messageText.setImageTintList(ContextCompat.getColorStateList(holder.binding.asConstraintLayout().context, R.color.gray_edit_parameters_active))
                    if (!holder.isDetailed) {
                        holder.binding.extra.contentBinding.actionButton.setOnClickListener(ScreenButtonClickListener(12, actions))
                        holder.binding.extra.contentBinding.rootView.isEnabled = true
                    } else {
                        holder.binding.extra.contentBinding.rootView.isEnabled = false
                    }
                }else {
                    holder.binding.extra.contentBinding.messageText.setImageTintList(ContextCompat.getColorStateList(holder.binding.asConstraintLayout().context, R.color.corporate_color))
                    holder.binding.extra.contentBinding.actionButton.setOnClickListener(ExerciseMenuListener(actions, exerciseItem, totalPosition,isEditMode))
                }
                // The listener captures the bind-time position, so rows must be rebound when
                // positions shift, as removeExercise does.
                holder.itemView.setOnClickListener(ExerciseClickListener(this, position))
            }
            is ExerciseSimpleViewHolder -> {
                val exerciseItem = listWorkout[position-1]
                val totalPosition = itemCount-2
                holder.bindExercise(exerciseItem, actions)
                exerciseItem.apply {
                    holder.binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, when{
                        isCompleted && !dateValidation.isNullOrEmpty() -> R.drawable.ic_check_circle_green
                        !isCompleted && !dateCancelation.isNullOrEmpty() -> R.drawable.ic_canceled_red
                        else -> R.drawable.ic_round
                    }))
                }
                holder.binding.contentBinding.messageText.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context,R.drawable.ic_more_horz))
                if(!isEditMode && isEditable){
                    holder.binding.contentBinding.messageText.setImageTintList(ContextCompat.getColorStateList(holder.binding.root.context, R.color.gray_edit_parameters_active))
                    if (!holder.isDetailed) {
                        // Simple rows send AddClickListener code 1, where circuit rows use the
                        // screen-button handler with code 12.
                        holder.binding.contentBinding.actionButton.setOnClickListener(AddClickListener(actions, 1))
                        holder.binding.contentBinding.rootView.isEnabled = true
                    } else {
                        holder.binding.contentBinding.rootView.isEnabled = false
                    }
                } else {
                    holder.binding.contentBinding.messageText.setImageTintList(ContextCompat.getColorStateList(holder.binding.root.context, R.color.corporate_color))
                    holder.binding.contentBinding.actionButton.setOnClickListener(ExerciseSimpleMenuListener(actions, exerciseItem, totalPosition,isEditMode))
                }
                // Like the circuit row, the click target holds the bind-time position and this
                // adapter.
                holder.itemView.setOnClickListener(CardTouchListener(position, 3, this))
            }
            is BindingViewHolder -> {
                (holder.binding.textView as TextView).text = holder.itemView.context.getString(R.string.txt_btn_add)
                // In edit mode the add button gets the corporate tint and sends code 19; otherwise
                // it is greyed and sends AddClickListener code 0.
                if(isEditMode){
                    (holder.binding.helper as View).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context,R.color.corporate_color))
                    holder.binding.helper.setOnClickListener(ViewClickHandler(19, actions))
                }
                else{
                    (holder.binding.helper as View).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context,R.color.gray_edit_parameters_active))
                    holder.binding.helper.setOnClickListener(AddClickListener(actions, 0))
                }

                // The add row and its whole item view show only when the holder is not enabled.
                val v = !holder.isEnabled
                holder.binding.textView.visibility = if (v) View.VISIBLE else View.GONE
                holder.binding.helper.visibility = if (v) View.VISIBLE else View.GONE
                holder.itemView.visibility = if (v) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            0 -> HeaderViewHolder(DiaryItemBinding.inflate(inflater, parent as RecyclerView))
            2 -> BindingViewHolder(AddElementBinding.inflateAddElement(inflater, parent as RecyclerView),showAddButton)
            // View type 3 is used only for items whose isCircuit is true, so every
            // ExerciseViewHolder shows a circuit exercise.
            3 -> ExerciseViewHolder(LayoutVariantBinding.inflateCircuitExercise(inflater, parent as RecyclerView),regionalConfig,showAddButton)
            else -> ExerciseSimpleViewHolder(ExerciseItemBinding.bind(inflater.inflate(
                R.layout.item_unit_training_exercise,
                parent,
                false
            )),regionalConfig,showAddButton)
        }
    }
    /**
     * The index is looked up by idExerciseDetail, and the item at that index is removed. An
     * exercise not found by id is neither removed nor notified.
     */
    fun removeExercise(exercise: Exercise) {
        // A negative index means no match, and the list is left untouched.
        val position = indexOfExercise(exercise)
        if (position >= 0) listWorkout.removeAt(position)
        position.let {
            if(it >= 0){
                // The list index plus one is the adapter position, because row 0 is the header.
                notifyItemRangeRemoved(it + 1, 1)
                // Rebinds from the first exercise through the add row, because circuit placement,
                // the exercise count and the positions held by click listeners all change.
                // Removing index 0 of three exercises leaves itemCount 4, so positions 1 to 3 are
                // rebound.
                notifyItemRangeChanged(1,itemCount-1 , null)
            }
        }
    }
    /**
     * Matches on idExerciseDetail alone, and the first match wins when ids repeat. Returns -1 when
     * nothing matches.
     */
    private fun indexOfExercise(exercise: Exercise): Int {
        return listWorkout.indexOfFirst {
            it.idExerciseDetail == exercise.idExerciseDetail
        }
    }

    /**
     * Copies only completion and the two dates into the stored instance, so the list keeps its own
     * object. It then rebinds that row so the status icon is recomputed; an unknown id changes
     * nothing.
     */
    fun updateExercise(exercise: Exercise) {
        val position = indexOfExercise(exercise)
        position.let {
            if(it >= 0){
                listWorkout[it].apply {
                    isCompleted = exercise.isCompleted
                    dateCancelation = exercise.dateCancelation
                    dateValidation = exercise.dateValidation
                }
                notifyItemChanged(it + 1)
            }
        }
    }

    /**
     * Records whether the exercise's row lets its inner list scroll on its own, and rebinds that
     * row (position is the adapter position the event carries).
     */
    fun notifyChangeNestedScrollStatus(idExercise: Long, position: Int, status: Boolean) {
        // The status is stored even when the position lies outside the current rows; only the
        // rebind below is skipped.
        nestedScrollStatus[idExercise] = status
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    /** The nested-scroll status of each exercise row, by idExerciseDetail. */
    val nestedScrollStatus = HashMap<Long, Boolean>()
}
