/*
 * Restores a radio question from saved responses and remembers the one that matches.
 */
package app.questionnaire

import android.widget.RadioButton
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

class RadioOptionState(
    val question: FormQuestion,
    val multiple: Boolean
) {

    var selectedResponse : FormResponse? = null
    fun checkRadioButtons(listRadioButtons: ArrayList<RadioButton>, responses: ArrayList<FormResponse>){
        // For each response every button is rewritten, so if there are several responses only the
        // last one's match stays checked. An empty list changes nothing. Buttons must follow the
        // order of question.options.
        responses.forEach{ response ->
            listRadioButtons.forEachIndexed { index, radioButton ->
                val isMatch = response.idOption == question.options[index].idOption

                if (isMatch) {
                    selectedResponse = response
                }
                radioButton.isChecked = isMatch
            }
        }
    }
}
