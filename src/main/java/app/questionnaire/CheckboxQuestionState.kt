/*
 * Holds one checkbox question's state: its checkboxes in option order, the responses saved earlier
 * (null if there are none) and a lookup that reports whether an option id is among them.
 * OptionCheckListener reads all of this.
 */
package app.questionnaire

import android.widget.CheckBox
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

class CheckboxQuestionState(
    val question: FormQuestion,
    val multiple: Boolean,
    val memberQuestionnaireId: Int
) {
    val checkBoxes: ArrayList<CheckBox> = arrayListOf()
    var responses : ArrayList<FormResponse>? = null


    fun isOptionAnswered(idOption: Int): Boolean{
        responses?.forEach{ response ->
            if(response.idOption == idOption){
                return true
            }
        }
        return false
    }
}
