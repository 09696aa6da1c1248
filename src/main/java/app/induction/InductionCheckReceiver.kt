/*
 * Lets a broadcast trigger validation: each received intent runs FormMapper's check on the view
 * model's form and posts the outcome to questionsValid.
 */
package app.induction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class InductionCheckReceiver(private val viewModel: InductionFormViewModel) : BroadcastReceiver() {
    // Re-validates the form's questions whenever a broadcast arrives
    override fun onReceive(context: Context?, intent: Intent?) {
        viewModel.questionsValid.value = FormMapper.checkQuestionsForm(viewModel.form)
    }
}
