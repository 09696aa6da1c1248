/*
 * Turns each FormMapper.FormQuestion into one RecyclerView row and rebuilds that row's input views
 * on every bind according to the question's typeEnum: a radio list, a checkbox list, checkboxes
 * each paired with a comment field, or a single text field. Each bind clears the row's formLayout
 * first, so option views from a recycled row never carry over. Stored answers in question.result
 * are copied into a new state object for that bind and shown as checked boxes or filled text. The
 * listeners on the new views then report later changes through that state. editable and layoutMode
 * are only passed on to each DetailViewHolder.
 */
package app.forms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding
import app.ui.binding.OptionItemBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.questionnaire.CheckboxQuestionState
import formviews.CheckedTextListener
import app.questionnaire.CommentTextWatcher
import app.questionnaire.OptionCheckListener
import app.questionnaire.RadioOptionState
import formviews.TextAnswerState
import formviews.TextInputWatcher
import app.questionnaire.TextOptionState
import app.clicklisteners.MultiActionClickListener
import java.util.ArrayList
import androidx.viewbinding.ViewBindings

class FormAdapter(
    private val questions: ArrayList<FormMapper.FormQuestion>,
    private val editable: Boolean,
    private val layoutMode: Int
) : RecyclerView.Adapter<DetailViewHolder>() {

    /**
     * Gets the number of available views in the recyclerView from the adapter
     */
    override fun getItemCount(): Int = questions.size


    /**
     * Every viewType gets the same generic row, and the question type decides the row's contents
     * only at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        // The cast relies on RecyclerView passing itself as the parent when it asks for a holder.
        val view = DynamicFormBinding.inflateForm(LayoutInflater.from(parent.context), parent as RecyclerView)
        return DetailViewHolder(view, editable, layoutMode)
    }

    /**
     * Takes the data from the "questions" object and connects it to the xml using a viewHolder
     */
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // The item view's context is used for dimensions, inflation and every listener created
        // below.
        val context: Context = holder.itemView.context
        val actual = questions[position]
        // typeEnum is compared with each enum constant's type value, so it holds that raw value
        // rather than the enum itself. Unmatched values fall through to the title-only branch.
        when (actual.typeEnum) {
            FormMapper.FormTypeEnum.RADIO_COMPONENT.type -> {
                // The same list instance goes to every radio's click listener. It fills up during
                // the loop, so by the time a user clicks, each listener sees all radios of this
                // question.
                val radioButtonList = ArrayList<RadioButton>()
                val radioOptionState = RadioOptionState(actual, holder.completed)
                // These params give each separator a height taken from a dimension resource. One
                // params object is reused for every separator in the row.
                val radioButtonLayoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimension(R.dimen.splace_components).toInt()
                )


                val inflater = LayoutInflater.from(holder.binding.root.context)
                (holder.binding.titleView as TextView).text = actual.title

                (holder.binding.formLayout as LinearLayout).apply {
                    // The row may hold option views from another question, so it is emptied before
                    // this question's options are added.
                    removeAllViews()
                    // Each option adds a separator and then its radio, so n options produce 2n
                    // children with a separator first.
                    for (i in actual.options.indices) {
                        val rdbItem = inflater.inflate(R.layout.item_form_radiobutton, null, false)
                        // If the inflated layout lacks the expected id, this throws with the
                        // resource name instead of failing later on a null view.
                        val itemRadioButton: RadioButton = ViewBindings.findChildViewById(rdbItem, R.id.item_form_radiobutton)
                            ?: throw NullPointerException("Missing required view with ID: ${rdbItem.resources.getResourceName(R.id.item_form_radiobutton)}")
                        itemRadioButton.text = actual.options[i].text
                        // Every radio inflated from the same layout would share one id, so each
                        // one gets a fresh unique id.
                        itemRadioButton.id = View.generateViewId()
                        itemRadioButton.setOnClickListener(
                            MultiActionClickListener(
                                2,
                                radioButtonList,
                                radioOptionState,
                                context
                            )
                        )
                        // Leaves no checked-change listener on the radio, so selection changes are
                        // handled through the click listener.
                        itemRadioButton.setOnCheckedChangeListener(null)
                        radioButtonList.add(itemRadioButton)
                        addView(
                            inflater.inflate(R.layout.item_separator, null, false),
                            radioButtonLayoutParams
                        )
                        addView(rdbItem)
                    }

                }
                // Restoring the stored answer runs after the loop, so checkRadioButtons receives
                // the full list of radios.
                actual.result?.let { radioOptionState.checkRadioButtons(radioButtonList, it) }

            }
            FormMapper.FormTypeEnum.CHECK_COMPONENT.type -> {
                // A new state object is created on every bind and receives the holder's completed
                // and status values.
                val checkboxOptionState = CheckboxQuestionState(actual, holder.completed, holder.status)

                // Separator height, as in the radio branch.
                val radioButtonLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimension(R.dimen.splace_components).toInt()
                )
                // responses is set before the loop so that the loop can pre-check the matching
                // boxes.
                actual.result?.let { checkboxOptionState.responses = it }
                (holder.binding.titleView as TextView).text = actual.title
                // Starts the list empty so that, after the loop, index i in checkBoxes is the box
                // for option i.
                checkboxOptionState.checkBoxes.clear()
                (holder.binding.formLayout as LinearLayout).apply {
                    removeAllViews()
                    for (i in actual.options.indices) {
                        val chkItem = LayoutInflater.from(context).inflate(R.layout.item_form_checkbox, null, false)
                        val itemCheckBox: CheckBox = ViewBindings.findChildViewById(chkItem, R.id.item_form_checkbox)
                            ?: throw NullPointerException("Missing required view with ID: ${chkItem.resources.getResourceName(R.id.item_form_checkbox)}")
                        itemCheckBox.text = actual.options[i].text
                        // A box is checked when any stored response has the option's idOption.
                        // With responses for ids 3 and 7, only those two options start checked.
                        // This happens before the listener is attached, so restoring does not fire
                        // OptionCheckListener.
                        checkboxOptionState.responses?.let {
                            for (response in it) {
                                if (response.idOption == actual.options[i].idOption) {
                                    itemCheckBox.isChecked = true
                                }
                            }
                        }

                        itemCheckBox.setOnCheckedChangeListener(
                            OptionCheckListener(
                                checkboxOptionState,
                                context
                            )
                        )
                        checkboxOptionState.checkBoxes.add(itemCheckBox)
                        addView(
                            View.inflate(holder.binding.root.context, R.layout.item_separator, null),
                            radioButtonLayoutParams
                        )
                        addView(chkItem)
                    }
                    // Reassigns the stored result once all boxes and listeners exist, so responses
                    // equals the stored result when the bind ends.
                    actual.result?.let { checkboxOptionState.responses = it }
                }
            }
            FormMapper.FormTypeEnum.CHECK_TEXT_COMPONENT.type -> {

                // This state tracks checkboxes that each carry a comment field, using the holder's
                // completed and status values.
                val checkboxOptionState = TextOptionState(actual, holder.completed, holder.status)

                val radioButtonLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimension(R.dimen.splace_components).toInt()
                )

                (holder.binding.titleView as TextView).text = actual.title
                // Stored responses are loaded before the loop so each row can restore its checked
                // state and comment.
                actual.result?.let { checkboxOptionState.responses = it }
                // Emptied so that, after the loop, index i in rows is the row for option i,
                // matching the index given to CheckedTextListener.
                checkboxOptionState.rows.clear()


                (holder.binding.formLayout as LinearLayout).apply {
                    removeAllViews()
                    for (i in actual.options.indices) {
                        val option = actual.options[i]

                        val chkItem = LayoutInflater.from(context).inflate(R.layout.item_form_checkbox_with_text, null, false)
                        val itemCheckBox: CheckBox = ViewBindings.findChildViewById(chkItem, R.id.item_form_checkbox)
                            ?: throw NullPointerException("Missing required view with ID: ${chkItem.resources.getResourceName(R.id.item_form_checkbox)}")
                        val editText: TextInputEditText = ViewBindings.findChildViewById(chkItem, R.id.item_form_edit_text)
                            ?: throw NullPointerException("Missing required view with ID: ${chkItem.resources.getResourceName(R.id.item_form_edit_text)}")
                        val textInputLayout: TextInputLayout = ViewBindings.findChildViewById(chkItem, R.id.item_text_input_layout)
                            ?: throw NullPointerException("Missing required view with ID: ${chkItem.resources.getResourceName(R.id.item_text_input_layout)}")
                        // The layout's root must be a LinearLayout. It is both the view added to
                        // the form and the row stored in state.
                        val rootLayout = chkItem as LinearLayout
                        // Groups the row's views so CheckedTextListener can reach the comment
                        // field and its container together.
                        val bindChkItem = OptionItemBinding(
                            rootLayout,
                            itemCheckBox,
                            editText,
                            textInputLayout,
                            4
                        )

                        itemCheckBox.text = option.text
                        // For a matched response, the box is checked and the comment field is
                        // enabled, given a white box background and filled with the stored
                        // comment. A null comment leaves the field empty. Unmatched rows keep the
                        // layout's default state.
                        checkboxOptionState.responses?.let { responses ->
                            for (currentResponse in responses) {
                                if (currentResponse.idOption == option.idOption) {

                                    itemCheckBox.isChecked = true
                                    editText.isEnabled = true
                                    (bindChkItem.nameText as TextInputLayout).setBoxBackgroundColor(
                                        ContextCompat.getColor(
                                            rootLayout.context,
                                            R.color.white
                                        )
                                    )
                                    editText.setText(currentResponse.comment?.text)
                                }
                            }
                        }
                        // The watcher is attached after the restored text is set, so restoring a
                        // comment does not pass through CommentTextWatcher.
                        editText.addTextChangedListener(
                                CommentTextWatcher(
                                        checkboxOptionState,
                                        context
                                )
                        )
                        // The option index and edit text let the listener act on this row's own
                        // comment field when its box is toggled.
                        itemCheckBox.setOnCheckedChangeListener(
                            CheckedTextListener(
                                bindChkItem,
                                checkboxOptionState,
                                i,
                                editText,
                                context
                            )
                        )
                        checkboxOptionState.rows.add(rootLayout)
                        addView(
                            View.inflate(holder.binding.root.context, R.layout.item_separator, null),
                            radioButtonLayoutParams
                        )
                        addView(rootLayout)
                    }
                }
            }
            FormMapper.FormTypeEnum.TEXT_COMPONENT.type -> {
                // A free-text question uses a single input with no separators.
                val textState = TextAnswerState(actual, holder.completed)
                (holder.binding.formLayout as LinearLayout).removeAllViews()
                (holder.binding.titleView as TextView).text = actual.title
                val optionItem = LayoutInflater.from(context).inflate(R.layout.item_form_edittext, null, false)
                val itemEditText: TextInputEditText = ViewBindings.findChildViewById(optionItem, R.id.item_form_edit_text)
                    ?: throw NullPointerException("Missing required view with ID: ${optionItem.resources.getResourceName(R.id.item_form_edit_text)}")
                // A completed question shows the comment of its first stored result, or empty text
                // when there is none. Otherwise the first option's text becomes the hint, so
                // options must then have at least one entry.
                if(holder.completed) itemEditText.setText(actual.result?.getOrNull(0)?.comment?.text ?: "")
                else itemEditText.hint = actual.options[0].text

                // The watcher is attached after the initial text is set, so it only reports edits
                // made afterwards.
                itemEditText.addTextChangedListener(TextInputWatcher(context, textState, itemEditText))
                holder.binding.formLayout.addView(optionItem)
            }
            else -> {
                // Unknown types build no inputs; the row is cleared and shows only the title.
                (holder.binding.formLayout as LinearLayout).removeAllViews()
                (holder.binding.titleView as TextView).text = actual.title
                View(context)
            }
        }
    }
}
