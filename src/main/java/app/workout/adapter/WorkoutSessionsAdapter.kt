/*
 * Lists a member's workout sessions under a summary header: position 0 shows the workout name,
 * goal image and back button from resume, and each later position is a card for
 * listSessions[position - 1]. Cards with sessionState 0 show a green-tinted check and minutes from
 * totalTimeSessionMade; any other state shows a round icon and minutes from totalTimeSession.
 * firstPendingPosition is fixed at construction and counts the header. Card clicks go through
 * ActionClickListener with the card position and this adapter, and the back button goes through
 * MultiActionClickListener with code 5 and actions.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.ui.ToolbarComponent
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.screens.SessionItemBinding
import app.clicks.MultiActionClickListener
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import app.ui.binding2.SessionCardBinding
import app.ui.listeners.ActionClickListener
import app.ui.viewholder.CardItemViewHolder
import app.ui.viewholder.LinearItemViewHolder
import com.bumptech.glide.Glide
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment.SessionListener
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.bumptech.glide.load.engine.DiskCacheStrategy

class WorkoutSessionsAdapter(
    private val resume: MemberWorkoutResume,
    val listSessions: List<MemberWorkoutSession>,
    val actions: SessionListener,
    private val formatDate: String
    ): Adapter<ViewHolder>() {

    /**
     * Stays 0, the header position, when the list is empty or every state is 0; states 0, 0, 2
     * give 3.
     */
    var firstPendingPosition: Int = 0

    // Adapter position (after the header) of the first session whose state is not 0.
    init {
        for (index in listSessions.indices) {
            if (listSessions[index].sessionState != 0) {
                firstPendingPosition = index + 1
                break
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra position holds the header row.
        return listSessions.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            LINEAR_ITEM
        else
            CARD_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == LINEAR_ITEM) {
            // Both bindings get the parent cast to RecyclerView, so any other parent throws
            // ClassCastException.
            LinearItemViewHolder(SessionItemBinding.inflate(inflater, parent as RecyclerView))
        } else {
            CardItemViewHolder(SessionCardBinding.inflate(inflater, parent as RecyclerView))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is LinearItemViewHolder) {
            holder.binding.run {
                (toolbarComponent as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener(MultiActionClickListener(5, actions))
                (tvTrainingDescription as TextView).text = rootView.context.getString(R.string.txt_my_routine)
                // The background URL loads as a thumbnail shown until the goal image arrives;
                // DiskCacheStrategy.ALL keeps the goal image on disk as both source and decoded
                // data.
                Glide.with((imageVideo as ImageView)).load(resume.urlImageGoal)
                    .thumbnail(Glide.with(imageVideo).load(resume.urlImageGoalBackground))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageVideo)
                (tvTrainingTitle as TextView).apply {
                    text = resume.nameWorkout
                    visibility = View.VISIBLE
                }
            }
        } else {
            // Every non-header holder is a CardItemViewHolder, the only other kind
            // onCreateViewHolder makes.
            holder as CardItemViewHolder
            // The index is shifted by one for the header.
            val session: MemberWorkoutSession = listSessions[position - 1]
            if (session.sessionState == 0) {
                (holder.binding.statusIcon as ImageView).setImageResource(R.drawable.ic_check_circle)
                // mutate gives this icon its own drawable state, so the tint does not spread to
                // other views sharing the resource.
                DrawableCompat.setTint(
                    holder.binding.statusIcon.drawable.mutate(),
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.status_green
                    )
                )
                (holder.binding.duration as TextView).text = holder.itemView.context.getString(
                    R.string.txt_session_training_duration,
                    timeToMinutes(session.totalTimeSessionMade)
                )
            } else {
                (holder.binding.statusIcon as ImageView).setImageResource(R.drawable.ic_round)
                (holder.binding.duration as TextView).text = holder.itemView.context.getString(
                    R.string.txt_session_training_duration,
                    timeToMinutes(session.totalTimeSession)
                )
            }
            (holder.binding.label as TextView).text =
                holder.binding.root.context.getString(R.string.txt_sessions_enumerator, session.numberSession)
            // dateCompleted is read with the pattern yyyy-MM-dd'T'HH:mm:ss and reformatted with
            // formatDate; the null branch clears the header so a recycled card keeps no earlier
            // date.
            if (session.dateCompleted != null)
                (holder.binding.header as TextView).text =
                    holder.binding.root.context.getString(
                        R.string.txt_validate_to_date,
                        SimpleDateFormat(formatDate).format(
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(session.dateCompleted)
                        )
                    )
            else
                (holder.binding.header as TextView).text = null
            // The position is captured at bind time and passed with this adapter to the click
            // handler.
            holder.itemView.setOnClickListener(
                ActionClickListener(position, this)
            )
        }
    }

    // Converts an "HH:mm:ss" time into whole minutes; unparsable input gives 0.
    private fun timeToMinutes(time: String): Int {
        // Parsing and Calendar both use the default time zone, so hour and minute read back as
        // written.
        val format: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return try {
            val date: Date? = format.parse(time)
            if (date != null) {
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = date
                // Seconds are dropped: 01:30:45 gives 1 * 60 + 30 = 90.
                calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            } else {
                0
            }
        } catch (e: ParseException) {
            0
        }
    }

    companion object {
        /**
         * Used only for position 0; every other position gets CARD_ITEM.
         */
        private const val LINEAR_ITEM = 0
        private const val CARD_ITEM = 1
    }
}
