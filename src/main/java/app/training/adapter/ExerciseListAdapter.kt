/*
 * Lists a workout's exercises between a summary header and an add-exercise row. getItemViewType
 * maps position 0 to type 0, the last row to type 2, circuit exercises to type 3 and all other
 * exercises to type 1. onCreateViewHolder turns each type into its holder, and onBindViewHolder
 * fills each row by checking the holder's class. Exercise rows read listExercise at position minus
 * one. Circuit rows also look at their neighbours to get a marker for bindExercise. Taps go to the
 * ExerciseListener and to click listeners that are given the row position and this adapter.
 */
package app.training.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CardTouchListener
import app.centers.ui.ActivityRowClickListener
import app.ui.binding.AddElementBinding
import app.ui.binding.LayoutVariantBinding
import app.ui.binding2.DiaryItemBinding
import app.ui.binding3.ExerciseItemBinding
import app.workout.callbacks.ExerciseListener
import app.workout.header.AddClickListener
import app.workout.header.AddExerciseViewHolder
import app.workout.header.ExerciseSimpleViewHolder
import app.workout.header.ExerciseViewHolder
import app.workout.header.HeaderViewHolder
import app.workout.header.HeaderWorkout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

class ExerciseListAdapter(
    private val trainingSummary: HeaderWorkout,
    private val listExercise: ArrayList<Exercise>,
    private val actions: ExerciseListener,
    private val regionalConfig: RegionalConfigurationDataSettings
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One header row and one add row surround the exercises, so an empty list still shows 2 rows:
     * the header at 0 and the add row at 1.
     */
    override fun getItemCount(): Int {
        return 2 + listExercise.size
    }

    /**
     * Position 0 is checked before itemCount - 1, so with an empty list the header stays at 0 and
     * position 1 becomes the add row. For exercise rows, isCircuit true gives 3 and false gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0 // header
            itemCount - 1 -> 2 // add new exercise
            else -> when (listExercise[position - 1].isCircuit) { // circuit/exercises
                true -> 3
                else -> 1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindHeader(trainingSummary, actions)
        } else if (holder is AddExerciseViewHolder) {
            (holder.binding.textView as TextView).text = holder.itemView.context.getString(R.string.txt_btn_add)
            (holder.binding.helper as View).let { fab ->
                fab.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.gray_edit_parameters_active
                    )
                )
                fab.setOnClickListener(AddClickListener(actions, 0))
            }
        } else if (holder is ExerciseViewHolder) {
            // Shifted by one because the header takes position 0.
            val index = position - 1
            val exercise = listExercise[index]

            // The marker is 1 when there is no previous exercise, the previous one has a different
            // idCircuit, or it is not a circuit. It is 2 when both the previous and the next
            // exercise are circuits with the same idCircuit, and 3 when only the previous one
            // matches. Example: three circuit exercises with idCircuit 7 in a row give 1, 2, 3,
            // and a lone circuit exercise gives 1. getOrElse returns null at either end of the
            // list instead of throwing.
            val currentCircuit = listExercise
                .getOrElse(index - 1) { null }
                ?.takeIf { prev ->
                    listExercise[index].idCircuit == prev.idCircuit && (!listExercise[index].isCircuit || prev.isCircuit)
                }?.let {
                    listExercise
                        .getOrElse(index + 1) { null }
                        ?.takeIf {
                            listExercise[index].idCircuit == it.idCircuit && it.isCircuit
                        }?.let { 2 } ?: 3
                } ?: 1
            holder.bindExercise(exercise, actions, currentCircuit)

            // icon
            val iconExercise = holder.binding.extra as ExerciseItemBinding
            val context = holder.binding.asConstraintLayout().context
            iconExercise.statusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_round
                )
            )

            // image
            iconExercise.contentBinding.messageText.let { image ->
                image.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_more_horz
                    )
                )
                image.imageTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.gray_edit_parameters_active
                )
            }

            // Capture item touch
            iconExercise.contentBinding.actionButton.setOnClickListener {
                // The row's action button reports onDone to the listener without passing which
                // exercise was tapped.
                actions.onDone()
            }
            // A tap on the row goes to a CardTouchListener that holds the position from bind time,
            // the value 1 and this adapter.
            holder.itemView.setOnClickListener(
                CardTouchListener(
                    position,
                    1,
                    this
                )
            )
        } else {
            // Reached for type 1 rows; the cast assumes onCreateViewHolder made an
            // ExerciseSimpleViewHolder for every row not matched above.
            holder as ExerciseSimpleViewHolder
            val exercise = listExercise[position - 1]
            holder.bindExercise(exercise, actions)

            // icon
            holder.binding.apply {
                val context = root.context
                statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_round
                    )
                )
            }

            // image
            holder.binding.contentBinding.messageText.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.binding.root.context,
                    R.drawable.ic_more_horz
                )
            )
            holder.binding.contentBinding.messageText.imageTintList = ContextCompat.getColorStateList(
                holder.binding.root.context,
                R.color.gray_edit_parameters_active
            )

            // Capture item touch
            holder.binding.contentBinding.actionButton.setOnClickListener {
                actions.onDone()
            }
            // Simple rows use ActivityRowClickListener with the value 4, where circuit rows pass 1
            // to CardTouchListener.
            holder.itemView.setOnClickListener(
                ActivityRowClickListener(
                    position,
                    4,
                    this
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(binding = DiaryItemBinding.inflate(inflater, parent as RecyclerView))
            2 -> AddExerciseViewHolder(
                binding = AddElementBinding.inflateAddElement(inflater, parent as RecyclerView),
                clickable = false
            )
            // Circuit rows inflate the circuit variant layout; all other exercise rows fall
            // through to the else branch and inflate item_unit_training_exercise.
            3 -> ExerciseViewHolder(
                binding = LayoutVariantBinding.inflateCircuitExercise(inflater, parent as RecyclerView),
                regionalConfig = regionalConfig,
                isDetailed = false
            )
            else -> {
                ExerciseSimpleViewHolder(
                    binding = ExerciseItemBinding.bind(
                        inflater.inflate(
                            R.layout.item_unit_training_exercise,
                            parent,
                            false
                        )
                    ),
                    regionalConfig = regionalConfig,
                    isDetailed = false
                )
            }
        }
    }
}
