/*
 * Shows a poll as a RecyclerView list. Position 0 is a header with a close arrow and fixed title
 * texts, and each later position is one question rendered as a form of radio-button answers. The
 * last position is a footer with send and skip controls. Answer rows are wired to a per-question
 * PollAnswers through click and text listeners. A PollAnswersReceiver built with this adapter
 * records incoming answers in answersByQuestionId, sets answersComplete, and toggles the footer
 * through callback. callback is set only when onCreateViewHolder builds the footer, so completion
 * changes that arrive earlier are kept only in the flag.
 */
package app.diary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.PollAction
import app.diary.listeners.PollActionListener
import app.diary.listeners.PollResultCallback
import app.diary2.PollAnswerClickListener
import app.diary2.PollAnswers
import app.diary2.PollTextWatcher
import app.listeners.ClickDispatcher
import app.ui.binding.DynamicFormBinding
import app.ui.binding.ItemRowDoubleBinding
import app.ui.binding.PermissionSnackbarBinding
import app.ui.listeners2.DispatchClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import java.util.concurrent.atomic.AtomicBoolean
import androidx.viewbinding.ViewBindings

class PollAdapter(
    pollData: ResultPollData,
    customPollActionListener: PollActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val resultPollData: ResultPollData = pollData
    val listener: PollActionListener = customPollActionListener

    /**
     * Read when the footer is bound to enable the send button, and written by the receiver after
     * each poll-check broadcast.
     */
    val answersComplete: AtomicBoolean = AtomicBoolean(false)
    /**
     * Keeps the latest answer per question id, so a second answer for the same id replaces the
     * first.
     */
    val answersByQuestionId: HashMap<Int, QuestionAndAnswer> = HashMap()

    /**
     * Holds the footer holder once it has been created and stays null until then.
     */
    var callback: PollResultCallback? = null

    /**
     * Built with this adapter so it can reach the answer map, the flag and the callback; the
     * adapter itself never registers it.
     */
    val receiver: PollAnswersReceiver

    init {
        this.receiver = PollAnswersReceiver(this)
    }

    /**
     * One row per question plus the header and the footer, so 3 questions give a count of 5.
     */
    override fun getItemCount(): Int {
        val questionCount = this.resultPollData.pollDataItem.questions.size
        return questionCount + 2
    }

    /**
     * With 3 questions, position 0 is the header, 4 is the footer and 1 to 3 are questions. With
     * zero questions, position 0 is still the header and 1 the footer.
     */
    override fun getItemViewType(position: Int): Int {
        val items = this.resultPollData.pollDataItem.questions.size
        return when (position) {
            items + 1 -> TYPE_FOOTER
            0 -> TYPE_HEADER
            else -> DEFAULT_TYPE
        }
    }

    /**
     * Dispatches on the holder's class rather than on position. The footer gets its two controls
     * wired to the listener and its send button enabled from answersComplete. The header gets its
     * back arrow wired to PollAction.CLOSE. Any other holder is a question form whose answer rows
     * are rebuilt from scratch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GenerateButtonViewHolder) {
            val answersAreComplete = this.answersComplete.get()
            val footer = holder.binding
            (footer.thirdView as AppCompatTextView).setOnClickListener(DispatchClickListener(10, this.listener))
            val sendButton = footer.firstView as Button
            // Reflects completion only at bind time; later changes go to the footer holder through
            // callback.setEnabled.
            sendButton.isEnabled = answersAreComplete
            sendButton.setOnClickListener(ClickDispatcher(10, this.listener))
        } else if (holder is PlaceholderViewHolder) {
            val header = holder.binding
            (header.tvMessage as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener { listener.onPollAction(PollAction.CLOSE) }
            val headerText = header.tvAction as HeaderDoubleText
            val itemView = holder.itemView
            headerText.headerDoubleTextBinding.titleText.text = itemView.context.getString(R.string.txt_poll)
            headerText.headerDoubleTextBinding.subtitleText.text = itemView.context.getString(R.string.txt_would_like_to_know)
        } else {
            val dynamicHolder = holder as QuestionViewHolder
            // The index is offset by one for the header, so position 1 maps to questions[0].
            val question = this.resultPollData.pollDataItem.questions[position - 1]
            // A fresh PollAnswers on every bind gathers only this question's answer rows and is
            // shared by their listeners.
            val pollAnswers = PollAnswers(question)
            val form = dynamicHolder.binding
            val inflater = LayoutInflater.from(form.asConstraintLayout().context)
            val formLayout = form.formLayout as LinearLayout
            // Holders are recycled, so rows left from a previously bound question are removed
            // before new ones are added.
            formLayout.removeAllViews()
            // -1 is MATCH_PARENT width, and the height comes from the spacing dimension; these
            // params apply to each separator.
            val params = LinearLayout.LayoutParams(
                -1,
                form.asConstraintLayout().context.resources.getDimension(R.dimen.splace_components).toInt()
            )
            (form.titleView as AppCompatTextView).text = question.question
            val size = question.answers.size
            var answerIndex = 0
            // Inflates one row per answer. Each row needs a radio button, an edit text and an
            // input layout, and the first one missing ends the loop with an exception.
            while (answerIndex < size) {
                val view = inflater.inflate(R.layout.item_poll_radio_button, null, false)
                // missingId is advanced before each lookup, so the exception names the view that
                // failed.
                var missingId = R.id.rb_diary_item_poll_radio_button
                val button = ViewBindings.findChildViewById<View>(view, R.id.rb_diary_item_poll_radio_button) as RadioButton?
                if (button != null) {
                    missingId = R.id.tv_diary_item_poll_edit_text
                    val editText = ViewBindings.findChildViewById<View>(view, R.id.tv_diary_item_poll_edit_text) as TextInputEditText?
                    if (editText != null) {
                        missingId = R.id.tv_diary_item_text_input_layout
                        val inputLayout = ViewBindings.findChildViewById<View>(view, R.id.tv_diary_item_text_input_layout) as TextInputLayout?
                        if (inputLayout != null) {
                            val answerBinding = ItemRowDoubleBinding(view as LinearLayout, button, editText, inputLayout, 3)
                            // Only answers of type 1 show the text input; other rows keep the
                            // layout's own visibility.
                            if (question.answers[answerIndex].type == 1) {
                                inputLayout.visibility = View.VISIBLE
                            }
                            editText.addTextChangedListener(PollTextWatcher(pollAnswers, form))
                            button.text = question.answers[answerIndex].answer
                            button.setOnClickListener(PollAnswerClickListener(pollAnswers, answerIndex, answerBinding, form))
                            // Selection is handled by the click listener alone, and no
                            // checked-change listener is kept.
                            button.setOnCheckedChangeListener(null)
                            // A separator goes before every answer, including the first, so n
                            // answers add 2n children.
                            formLayout.addView(
                                inflater.inflate(R.layout.item_separator, null, false),
                                params
                            )
                            // The row root is recorded in pollAnswers.answerViews, which the click
                            // listener and the text watcher share through pollAnswers.
                            pollAnswers.answerViews.add(answerBinding.root)
                            formLayout.addView(answerBinding.root)
                            // The index only advances after a row is fully added, and continue
                            // skips the throw below.
                            answerIndex++
                            continue
                        }
                    }
                }
                // a required view is missing from the inflated answer layout
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_FOOTER = 1
        private const val TYPE_HEADER = 2
        private const val DEFAULT_TYPE = 0
    }

    /**
     * Inflates a holder by view type. The footer and header layouts are checked view by view, like
     * the answer rows, and the code throws with the resource name of the first missing view. Every
     * other type gets a question form.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_custom_poll, parent, false)
                var missingId = R.id.btn_footer_custom_poll_send
                val button = ViewBindings.findChildViewById<View>(view, R.id.btn_footer_custom_poll_send) as Button?
                if (button != null) {
                    missingId = R.id.btn_footer_custom_poll_skip
                    val skipButton = ViewBindings.findChildViewById<View>(view, R.id.btn_footer_custom_poll_skip) as AppCompatTextView?
                    if (skipButton != null) {
                        missingId = R.id.trainigymLabel
                        val label = ViewBindings.findChildViewById<View>(view, R.id.trainigymLabel) as TrainigymLabel?
                        if (label != null) {
                            val footerBinding = ItemRowDoubleBinding(view as LinearLayout, button, skipButton, label, 2)
                            // Each new footer holder replaces callback, so only the most recently
                            // created footer receives completion updates.
                            val viewHolder = GenerateButtonViewHolder(footerBinding)
                            // the footer is told whether all questions have been answered
                            this.callback = viewHolder
                            return viewHolder
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.header_custom_poll, parent, false)
                var missingId = R.id.headerComponent
                val headerText = ViewBindings.findChildViewById<View>(view, R.id.headerComponent) as HeaderDoubleText?
                if (headerText != null) {
                    missingId = R.id.toolbar_component
                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar_component) as ToolbarComponent?
                    if (toolbar != null) {
                        val header = PermissionSnackbarBinding(view as LinearLayout, headerText, toolbar, 2)
                        return PlaceholderViewHolder(header)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val dynamicForm = DynamicFormBinding.inflateForm(LayoutInflater.from(parent.context), parent as RecyclerView)
                QuestionViewHolder(dynamicForm)
            }
        }
    }
}
