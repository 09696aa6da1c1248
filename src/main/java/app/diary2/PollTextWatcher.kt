package app.diary2

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.DynamicFormBinding

/**
 * Typing in a free-text answer reports the question's answer again, as a click on an answer does:
 * the answer when complete, or none (which marks the poll incomplete) when the text was cleared.
 */
class PollTextWatcher(
    private val pollAnswers: PollAnswers,
    private val binding: DynamicFormBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val intent = Intent("com.Zaltalin.TgApp.CHECK_POLL")
        pollAnswers.getQuestionAndAnswer()?.let { intent.putExtra("POLL_ANSWERS", it) }
        binding.asConstraintLayout().context.sendBroadcast(intent)
    }
}
