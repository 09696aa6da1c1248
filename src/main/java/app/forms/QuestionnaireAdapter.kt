/*
 * Lists the questionnaires in a StateQuestionnaire, one row each, showing its name and whether it
 * has been answered. onCreateViewHolder inflates the row layout and looks up its three required
 * child views by id before it builds the row binding. onBindViewHolder fills that binding for the
 * position and attaches an ActionClickListener to the whole row. A questionnaire counts as
 * answered when its completedOn value is neither null nor empty. That case shows a green-tinted
 * check icon and a show-answers label, and every other case shows a round icon and an answer
 * label.
 */
package app.forms

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductsShopRowBinding
import app.ui.listeners.ActionClickListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import androidx.viewbinding.ViewBindings
import android.view.View
import androidx.navigation.NavController

class QuestionnaireAdapter(
    val questionnaires: StateQuestionnaire,
    val listener: NavController?
) : RecyclerView.Adapter<QuestionnaireViewHolder>() {

    override fun getItemCount(): Int = questionnaires.size

    override fun onBindViewHolder(holder: QuestionnaireViewHolder, position: Int) {
        // The listener is set on each bind because a recycled row may now stand for a different
        // position.
        holder.itemView.setOnClickListener(ActionClickListener(this, position, 2))
        val item = questionnaires[position]
        holder.binding.apply {
            (contentView as TextView).text = item.name

            (productRight as AppCompatImageView).apply {
                // For example, a null completedOn and "" both leave the row unanswered.
                val isAnswered = !item.completedOn.isNullOrEmpty()
                val status = productLeft as TextView
                if (isAnswered) {
                    setImageResource(R.drawable.ic_check_circle)
                    val color = ContextCompat.getColor(requireConstraintLayout().context, R.color.status_green)
                    DrawableCompat.setTint(drawable, color)
                    status.text = requireConstraintLayout().context.getString(R.string.txt_show_answers)
                } else {
                    setImageResource(R.drawable.ic_round)
                    status.text = requireConstraintLayout().context.getString(R.string.txt_answer)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_questionnaire, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.iv_questionnaire_answered
        // Each lookup runs only if the one before it succeeded, and missingId is moved forward
        // first. On failure it therefore names the first view that was absent.
        val answeredView = ViewBindings.findChildViewById<View>(view, R.id.iv_questionnaire_answered) as AppCompatImageView?
        if (answeredView != null) {
            missingId = R.id.tv_questionnaire_name
            val nameView = ViewBindings.findChildViewById<View>(view, R.id.tv_questionnaire_name) as TextView?
            if (nameView != null) {
                missingId = R.id.tv_questionnaire_status
                val statusView = ViewBindings.findChildViewById<View>(view, R.id.tv_questionnaire_status) as TextView?
                if (statusView != null) {
                    val binding = ProductsShopRowBinding(view as ConstraintLayout, answeredView, nameView, statusView, 9)
                    return QuestionnaireViewHolder(binding)
                }
            }
        }
        // For example, if the status view is absent, missingId is still tv_questionnaire_status,
        // and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
