package app.training.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.screens.SessionItemBinding
import app.ui.binding2.SessionCardBinding
import app.ui.listeners.ListItemClickListener
import app.ui.viewholder.CardItemViewHolder
import app.ui.viewholder.LinearItemViewHolder
import app.workout.callbacks.ReorderListener
import com.bumptech.glide.Glide
import com.zalnerix.common.ui.ToolbarComponent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.workout.RoutineSession

/**
 * Header row followed by one card per session.
 */
class RoutineSessionAdapter(
    private val workoutSession: RoutineSession,
    private val actions: ReorderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so no sessions still shows the header.
        return workoutSession.sessions.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            TYPE_HEADER
        else
            1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinearItemViewHolder) {
            (holder.binding.toolbarComponent as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener {
                actions.onFinish()
            }
            (holder.binding.tvTrainingTitle as TextView).text = holder.binding.root.context.getString(R.string.txt_routine)

            Glide.with(holder.binding.imageVideo)
                .load(workoutSession.imageGoalBackground ?: workoutSession.urlImageGoalBackground)
                .into(holder.binding.imageVideo as ImageView)

            (holder.binding.tvTrainingDescription as TextView).text = workoutSession.objetiveDescription
        } else if (holder is CardItemViewHolder) {
            // Session cards start at position 1 because of the header.
            val item = workoutSession.sessions[position - 1]
            (holder.binding.label as TextView).text = holder.itemView.context.getString(
                R.string.txt_sessions_enumerator,
                item.numberSession
            )
            (holder.binding.statusIcon as ImageView).let { statusIcon ->
                statusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.binding.root.context,
                        R.drawable.ic_round
                    )
                )
            }
            // Position is captured at bind time and sent with action code 3.
            holder.itemView.setOnClickListener(
                ListItemClickListener(this, position, 3)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            // header
            val binding = SessionItemBinding.inflate(inflater, parent as RecyclerView)
            LinearItemViewHolder(binding)
        } else {
            // sessions
            val binding = SessionCardBinding.inflate(inflater, parent as RecyclerView)
            CardItemViewHolder(binding)
        }
    }
}
