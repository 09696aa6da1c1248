/*
 * Broadcast-driven validation for QuestionnaireViewModel, whose questionsValid is a
 * SingleLiveEvent.
 */
package app.induction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class QuestionnaireCheckReceiver(private val viewModel: QuestionnaireViewModel) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent's content is never read; only its arrival matters.
        viewModel.questionsValid.value = FormMapper.checkQuestionsForm(viewModel.form)
    }
}
