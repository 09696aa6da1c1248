/*
 * Shows one row per template of a single objective, each with the objective's picture and the
 * template's description. The pair passed in sets both: its first element gives the image for
 * every row, and its second element gives the rows. onCreateViewHolder builds the binding by hand
 * from view ids. Taps go to an ActionClickListener that carries the row position.
 */
package app.training.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowDoubleBinding
import app.ui.listeners.ActionClickListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template

class ObsaLinTemplateAdapter(
    private val context: Context,
    val delegate: ObsaLinDelegate,
    val templatesByObjective: Pair<Objective, List<Template>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = templatesByObjective.second.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TemplateViewHolder
        val objective = templatesByObjective.first
        val template = templatesByObjective.second[position]

        (holder.binding.secondView as ImageView).let {
            // Glide loads the same objective pictureUrl into every row, because the image comes
            // from the objective and not the template.
            Glide.with(it).load(objective.pictureUrl).into(it)
        }
        (holder.binding.thirdView as TextView).text = if (template.description.isNullOrEmpty()) {
            context.getString(R.string.txt_no_title)
        } else {
            template.description
        }

        holder.itemView.setOnClickListener(
            ActionClickListener(
                this,
                position,
                3
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_self_training_template_by_objective, parent, false)
        // The binding is built from findViewById lookups, and the inflated root must be a
        // FrameLayout for the cast to succeed.
        val binding = ItemRowDoubleBinding(view as FrameLayout, view.findViewById(R.id.guideline), view.findViewById(R.id.iv_self_training_template), view.findViewById(R.id.tv_self_training_template))
        return TemplateViewHolder(binding)
    }
}
