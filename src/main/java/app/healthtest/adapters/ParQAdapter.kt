/*
 * Shows ParQ11Question answers in one mixed list: items[0] is expected to be a HeaderTestData and
 * each later item a ParQ11Question. The view type comes from the position alone, and
 * onBindViewHolder casts the item at that position to the matching class. The list must therefore
 * keep that order, or the cast throws ClassCastException. Each question row shows its number, its
 * text and a yes or no answer.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutVariantBinding
import app.ui.binding.SingleSelectorBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.ParQ11Question
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.testdata.HeaderTestData
import androidx.viewbinding.ViewBindings

class ParQAdapter(val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every item, the header included, takes one position.
     */
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0
        else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Non-zero types build a question row, whose root must be a FrameLayout.
        if (viewType != 0) {
            val view = inflater.inflate(R.layout.item_parq_question, parent, false)
            // Looks up each child view, reporting the first missing id
            var missingId = R.id.tv_parq_answer
            val answerText = ViewBindings.findChildViewById<View>(view, R.id.tv_parq_answer) as TextView?
            if (answerText != null) {
                missingId = R.id.tv_parq_question
                val questionText = ViewBindings.findChildViewById<View>(view, R.id.tv_parq_question) as TextView?
                if (questionText != null) {
                    missingId = R.id.tv_parq_question_number
                    val numberText = ViewBindings.findChildViewById<View>(view, R.id.tv_parq_question_number) as TextView?
                    if (numberText != null) {
                        return ParQQuestionViewHolder(
                            SingleSelectorBinding(view as FrameLayout, answerText, questionText, numberText, 7)
                        )
                    }
                }
            }
            // Only reached when a lookup returned null; missingId names the first view that was
            // not found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Type 0 gets the shared header variant.
        return SingleRowViewHolder(LayoutVariantBinding.inflateHealthTest(inflater, parent as RecyclerView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SingleRowViewHolder) {
            // Position 0 must hold the header data; the cast fails for any other item type.
            val header = items[position] as HeaderTestData
            with(holder.binding) {
                (third as TextView).text = header.title
                val assistant = first as HeaderAssistant
                assistant.setOnClickLeftListener { header.listener.onConfirm() }
                assistant.setOnClickRightListener { header.listener.onDismiss() }
                if (header.isEmpty) {
                    (second as TextView).visibility = View.VISIBLE
                }
            }
        } else {
            holder as ParQQuestionViewHolder
            // Every item after the first must be a ParQ11Question.
            val question = items[position] as ParQ11Question
            val context = holder.itemView.context
            // The number label takes the position itself, so with the header at index 0 the first
            // question shows 1. The answer Boolean picks the yes or no string, which is then
            // inserted into the answer label.
            with(holder.binding) {
                (third as TextView).text = context.getString(R.string.txt_parq_question_number_label, position)
                (second as TextView).text = question.question
                (group as TextView).text = context.getString(
                    R.string.txt_parq_answer_label,
                    context.getString(if (question.answer) R.string.btn_txt_yes else R.string.btn_txt_no)
                )
            }
        }
    }
}
