/*
 * Turns an API Form into an editable questionnaire model and flattens it back into answer lists.
 * toCompleteForm sorts blocks and questions by their order to build pages, and addAnswers then
 * attaches previously sent answers to each question as both result and saved. checkQuestionsForm
 * reads result entries flagged isDeleted as removals of saved options and the rest as picks, and
 * accepts the form only when every question keeps at least one option id, so saved [5] with 5
 * flagged deleted and nothing else picked fails. The getResult methods flatten the result lists,
 * either all of them or only those of questions flagged update.
 */
package com.zalnerix.common.entities.uimodel.questionnaires

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.api.Question
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire

object FormMapper {

    /**
     * FormQuestion.typeEnum keeps the raw idQuestionType Int, so matching it to an entry goes
     * through type, which runs from 1 to 4.
     */
    enum class FormTypeEnum(val type: Int) {
        RADIO_COMPONENT(1),
        CHECK_COMPONENT(2),
        CHECK_TEXT_COMPONENT(3),
        TEXT_COMPONENT(4)
    }

    /**
     * isCompleted starts false and nothing in FormMapper sets it; pages keep the sorted block
     * order.
     */
    data class CompleteForm(
        val pages: ArrayList<FormPage>,
        var isCompleted: Boolean = false
    )

    data class FormPage(
        val title: String?,
        val description: String?,
        val questions: ArrayList<FormQuestion>
    )

    /**
     * result stays null until answers are attached, and update stays false until a caller sets it.
     */
    data class FormQuestion(
        val idQuestion: Int,
        val title: String,
        val typeEnum: Int,
        val options: ArrayList<FormOption>,
        var result: ArrayList<FormResponse>? = null,
        var update: Boolean = false,
        /** The answers the member sent before (a reopened form's result holds only the changes to them). */
        var saved: List<FormResponse> = emptyList()
    )

    data class FormOption(
        val idOption: Int,
        val text: String
    )

    /**
     * Only idOption is required; an answer left at idQuestion 0 still finds its question through
     * its option id in addAnswers.
     */
    data class FormResponse(
        val idOption: Int,
        val idQuestion: Int = 0,
        var isDeleted: Boolean = false,
        var comment: CommentResponse? = null,
        val id: Int = 0,
        var idMemberQuestionnaire: Int = 0
    )

    data class CommentResponse(
        val text: String = "",
        val idMemberResponse: Int = 0
    )

    /**
     * Induction and normal forms are built the same way, through toCompleteForm.
     */
    fun getInductionForm(form: Form): CompleteForm = toCompleteForm(form)

    fun getNormalForm(form: Form): CompleteForm = toCompleteForm(form)

    /** Puts each saved answer on the question that owns its option. */
    fun addAnswers(form: CompleteForm, answers: AnswersNormalQuestionnaire): CompleteForm {
        form.pages.forEach { page ->
            page.questions.forEach { question ->
                val ids = question.options.map { it.idOption }
                // An answer matches by question id or by owning one of the question's options:
                // with options 11 and 12, an answer with idOption 12 and idQuestion 0 lands here.
                val own = answers.answers.filter { it.idQuestion == question.idQuestion || it.idOption in ids }
                // Null rather than an empty list when nothing matched, so the result getters add
                // nothing for this question.
                question.result = if (own.isEmpty()) null else ArrayList(own)
                // result is a new ArrayList while saved keeps the matched list, so adding to or
                // removing from result leaves saved intact; the FormResponse objects are shared,
                // though, so flipping isDeleted on one shows in both.
                question.saved = own
            }
        }
        return form
    }

    /** Every question keeps an answer: its saved ones not deleted, plus those picked now. */
    fun checkQuestionsForm(form: CompleteForm): Boolean =
        form.pages.all { page -> page.questions.all { q ->
            val (deleted, picked) = q.result.orEmpty().partition { it.isDeleted }
            (q.saved.map { it.idOption } - deleted.map { it.idOption }.toSet() + picked.map { it.idOption }).isNotEmpty()
        } }

    /**
     * Normal forms return every answer of every question, using the same flattening as the
     * induction form.
     */
    fun getResultNormalForm(form: CompleteForm): ArrayList<FormResponse> = getResultInductionForm(form.pages)

    /**
     * Only questions flagged update contribute, in page then question order; a flagged question
     * with a null result adds nothing.
     */
    fun getUpdateResultNormalForm(form: CompleteForm): ArrayList<FormResponse> =
        ArrayList(form.pages.flatMap { page -> page.questions.filter { it.update }.flatMap { it.result.orEmpty() } })

    /**
     * Flattens each question's result in page then question order; null results contribute
     * nothing, so an unanswered form gives an empty list.
     */
    fun getResultInductionForm(pages: List<FormPage>): ArrayList<FormResponse> =
        ArrayList(pages.flatMap { page -> page.questions.flatMap { it.result.orEmpty() } })

    /**
     * sortedBy is stable, so blocks or questions with equal order keep the order the API sent them
     * in.
     */
    private fun toCompleteForm(form: Form) = CompleteForm(
        ArrayList(form.blocks.sortedBy { it.order }.map { block ->
            FormPage(block.title, block.description, ArrayList(block.questions.sortedBy { it.order }.map { it.toFormQuestion() }))
        })
    )

    /**
     * A null title falls back to the first translation's text, then to an empty string; options
     * get the same fallback and are sorted by order.
     */
    private fun Question.toFormQuestion() = FormQuestion(
        idQuestion = id,
        title = title ?: translations.firstOrNull()?.text.orEmpty(),
        typeEnum = idQuestionType,
        options = ArrayList(options.sortedBy { it.order }.map { option ->
            FormOption(option.id, option.text ?: option.translations.firstOrNull()?.text.orEmpty())
        })
    )
}
