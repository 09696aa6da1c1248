/*
 * Binds a fixed list of sessions to session cards. It fills the card's generic label, duration,
 * header and icon views with session text, casting each one to its widget type. A tap turns the
 * session into workout info and navigates from the tapped card's nav controller.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SessionCardBinding
import app.ui.viewholder.CardItemViewHolder
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Session
import obsalin.toObsaLinWorkoutInfo

/**
 * The sessions of a routine template in the exercise library, one card each: its number, its
 * exercise count, and the date it was completed when it was. A card opens the session's exercises.
 */
class SelfTrainingSessionAdapter(
    private val list: List<Session>
) : RecyclerView.Adapter<CardItemViewHolder>() {

    override fun getItemCount(): Int = list.size

    /**
     * RecyclerView passes itself as parent, so the cast to RecyclerView holds for this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardItemViewHolder =
        CardItemViewHolder(SessionCardBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))

    override fun onBindViewHolder(holder: CardItemViewHolder, position: Int) {
        val session = list[position]
        val context = holder.itemView.context
        (holder.binding.label as TextView).text = context.getString(R.string.txt_sessions_enumerator, session.numberSession)
        // The count sums the three parts. For example, 2 warm-up, 5 main and 1 calm-down exercises
        // give 8, passed as a string to the format.
        val exercises = session.warmUpPart.size + session.mainPart.size + session.calmDownPart.size
        (holder.binding.duration as TextView).text = context.getString(R.string.txt_total_number_exercise, exercises.toString())
        (holder.binding.header as TextView).apply {
            text = session.dateCompleted
            // The completion date is hidden when null or empty, so sessions not yet done show no
            // header.
            visibility = if (session.dateCompleted.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        (holder.binding.statusIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_round))
        // The listener is set again on every bind and replaces the old one, so a recycled card
        // opens the session it now shows.
        holder.itemView.setOnClickListener { card ->
            val info = session.toObsaLinWorkoutInfo(null, null)
            // The workout info travels under the key workoutInfo; the destination must read that
            // same key.
            card.findNavController().navigate(R.id.self_training_list_exercise, bundleOf("workoutInfo" to info))
        }
    }
}
