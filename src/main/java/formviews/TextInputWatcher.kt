package formviews

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

/** Keeps a free-text question's answer in step with its field and lets the finish button re-check. */
class TextInputWatcher(
    private val context: Context,
    private val state: TextAnswerState,
    private val editText: TextInputEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        state.answer(editText.text?.toString().orEmpty())
        context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
    }
}
