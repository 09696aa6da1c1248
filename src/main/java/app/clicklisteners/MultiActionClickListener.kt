package app.clicklisteners

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import app.questionnaire.RadioOptionState
import app.ui.binding.TimePickerDialogBinding
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

/**
 * Clicks that need several objects of their row; [kind] says which. Kind 1 is the accept of the
 * time picker: target is its [TimePickerConfigData], details its binding, extra the dialog. Kind 2
 * is an option of a form's radio question: target is the row's buttons, details its
 * [RadioOptionState], extra the context.
 */
class MultiActionClickListener(
    val kind: Int,
    val target: Any,
    val details: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The hours, minutes and seconds picked go to the config's listener
                val binding = details as TimePickerDialogBinding
                (extra as TimePickerDialogFragment).dismiss()
                (target as TimePickerConfigData).listener.onTimeSet(binding.hourPicker.value, binding.minutePicker.value, binding.secondPicker.value)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val buttons = target as ArrayList<RadioButton>
                val state = details as RadioOptionState
                val index = buttons.indexOf(view)
                if (index < 0) return
                buttons.forEachIndexed { i, button -> button.isChecked = i == index }
                val question = state.question
                val chosen = question.options[index].idOption
                val saved = state.selectedResponse
                // A completed form sends the change against its saved answer: the old one
                // deleted and the new one added; choosing the saved option again sends nothing.
                question.result = when {
                    !state.multiple || saved == null -> arrayListOf(FormResponse(idOption = chosen, idQuestion = question.idQuestion))
                    saved.idOption == chosen -> arrayListOf()
                    else -> arrayListOf(
                        saved.copy(isDeleted = true),
                        FormResponse(idOption = chosen, idQuestion = question.idQuestion, idMemberQuestionnaire = saved.idMemberQuestionnaire)
                    )
                }
                question.update = !state.multiple || saved?.idOption != chosen
                (extra as Context).sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
            }
        }
    }
}
