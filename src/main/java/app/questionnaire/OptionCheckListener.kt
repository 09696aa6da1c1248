/*
 * Recomputes a checkbox question's answer whenever any of its boxes changes; which box fired and
 * its new state are ignored. The owner's checkBoxes must line up index by index with
 * question.options. The new list replaces question.result, and a finish-button broadcast follows.
 */
package app.questionnaire

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.CommentResponse
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

class OptionCheckListener(
    private val owner: CheckboxQuestionState,
    private val context: Context
    ) :  CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(matchACard: CompoundButton, b: Boolean) {
            val listResult: ArrayList<FormResponse> = arrayListOf()
            val listCheckBox = owner.checkBoxes
            val question = owner.question
            // With several answers allowed, update is reset and only differences from the saved
            // responses are sent: a newly checked option becomes a new response, and a saved
            // option that is now unchecked becomes a deletion. Example: saved {A}, with A
            // unchecked and B checked, gives [A deleted, B new] and update true.
            if(owner.multiple){
                question.update = false
                for (o: Int in listCheckBox.indices) {
                    if (listCheckBox[o].isChecked && !owner.isOptionAnswered(question.options[o].idOption)) {
                        listResult.add(FormResponse(idOption = question.options[o].idOption, idMemberQuestionnaire = owner.memberQuestionnaireId))
                        question.update = true
                    } else if((owner.isOptionAnswered(question.options[o].idOption) && !listCheckBox[o].isChecked)){
                        owner.responses?.forEach {response ->
                            if(response.idOption == question.options[o].idOption) {
                                // The copy keeps the saved id, and its comment points at that id,
                                // so the deletion targets the stored response; the entry in
                                // responses is not modified.
                                val deleted = response.copy()
                                deleted.isDeleted = true
                                deleted.comment = CommentResponse(idMemberResponse = deleted.id)
                                listResult.add(deleted)
                                question.update = true
                            }
                        }
                    }
                }
            }
            else{
                // Single mode sends every checked option as a new response and leaves update as it
                // was.
                for (o: Int in listCheckBox.indices) {
                    if (listCheckBox[o].isChecked) {
                        listResult.add(FormResponse(idOption = question.options[o].idOption, idMemberQuestionnaire = owner.memberQuestionnaireId))
                    }
                }
            }
            question.result = listResult
            val intent = Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH")
            context.sendBroadcast(intent)
        }
}
