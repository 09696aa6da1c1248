package formviews

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.CommentResponse
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

/**
 * The answer of a free-text question. With [completed] the saved answer is edited in place;
 * otherwise a new answer is made on the question's first option.
 */
class TextAnswerState(
    val question: FormQuestion,
    val completed: Boolean
) {
    private val saved: FormResponse? = question.result?.firstOrNull()

    /** Puts [text] as the question's result; a blank new answer leaves the question unanswered. */
    fun answer(text: String) {
        if (completed && saved != null) {
            question.update = text != saved.comment?.text
            question.result = arrayListOf(saved.copy(comment = CommentResponse(text, saved.comment?.idMemberResponse ?: 0)))
        } else {
            question.update = text.isNotBlank()
            question.result = if (text.isBlank()) arrayListOf()
            else arrayListOf(FormResponse(idOption = question.options[0].idOption, comment = CommentResponse(text = text)))
        }
    }
}
