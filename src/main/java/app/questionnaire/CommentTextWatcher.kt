/*
 * Keeps a text question's result in step with its comment fields. After each edit it asks the
 * TextOptionState owner to rebuild the full response list and stores that list as the question's
 * result. It then sends a broadcast with the finish-button action so that a registered receiver
 * can react. A null editable skips both steps, and the other two callbacks do nothing.
 */
package app.questionnaire

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

class CommentTextWatcher(
    private val owner: TextOptionState,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // * No funcionalidad requerida en este método.
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // * No funcionalidad requerida en este método.
    }

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            owner.question.result = owner.buildResponses()
            val intent = Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH")
            context.sendBroadcast(intent)
        }
    }
}
