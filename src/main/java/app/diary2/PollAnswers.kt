package app.diary2

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.polls.Question
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

/**
 * The answer rows shown for one poll question, in the order of the question's answers, and the
 * answer the member has picked among them.
 */
class PollAnswers(@JvmField val question: Question) {
    @JvmField
    val answerViews = ArrayList<View>()

    /**
     * The checked answer, with the text typed for it when it is a free-text answer (type 1); null
     * while no answer is checked, or while a checked free-text answer is still blank.
     */
    fun getQuestionAndAnswer(): QuestionAndAnswer? {
        val index = answerViews.indexOfFirst {
            it.findViewById<CompoundButton>(R.id.rb_diary_item_poll_radio_button).isChecked
        }
        if (index < 0) return null
        val answer = question.answers[index]
        val text = if (answer.type == 1) {
            answerViews[index].findViewById<EditText>(R.id.tv_diary_item_poll_edit_text).text?.toString().orEmpty()
        } else {
            answer.answer
        }
        if (answer.type == 1 && text.isBlank()) return null
        return QuestionAndAnswer(text, answer.idAnswer, question.idQuestion)
    }
}
