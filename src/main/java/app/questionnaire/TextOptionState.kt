/*
 * Builds the answer list for a question where each option has a checkbox and a comment field. rows
 * holds one row per option, in the order of question.options, and responses holds the answers
 * saved earlier. When several answers are allowed, buildResponses sends only the changes against
 * responses and sets question.update when there are any. Otherwise it sends every checked option
 * that has text. CommentTextWatcher calls it after each edit.
 */
package app.questionnaire

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class TextOptionState(
    val question: FormMapper.FormQuestion,
    val multiple: Boolean,
    val memberQuestionnaireId: Int
) {
    val rows: ArrayList<View> = arrayListOf()
    var responses : ArrayList<FormMapper.FormResponse>? = null

    fun buildResponses() : ArrayList<FormMapper.FormResponse> {
        // * Construye la lista de respuestas basada en el estado del formulario.
        val listResult: ArrayList<FormMapper.FormResponse> = arrayListOf()

        if(multiple){
            // Reset first, so a rebuild that finds no change leaves update false.
            question.update = false

            // Each row is handled by whether its option was saved and whether it is checked. An
            // unchecked option that was never saved adds nothing, and neither does a new checked
            // option with an empty comment.
            for (o: Int in rows.indices) {
                val idOption = question.options[o].idOption
                var alreadyAnswered = false

                responses?.forEach { response ->
                    if(response.idOption == idOption){
                        alreadyAnswered = true
                    }
                }

                // Both views are looked up by id inside the row, so each row layout must contain
                // them.
                val commentText = rows[o].findViewById<EditText>(R.id.item_form_edit_text).text.toString()
                val selected = rows[o].findViewById<CheckBox>(R.id.item_form_checkbox).isChecked

                // A saved option that is still checked is sent only if its comment differs. A
                // saved response with no comment counts as different from any text, even empty
                // text.
                if (alreadyAnswered && selected) {
                    val originalText = question.options[o].idOption

                    // * Verifica si el comentario original cambió.
                    var detectChange = false
                    responses?.forEach { response ->
                        if (response.idOption == originalText && response.comment?.text != commentText) {
                            detectChange = true
                        }
                    }

                    // * Actualiza la respuesta existente con el nuevo comentario.
                    if (detectChange) {
                        // One entry is added per saved response for this option. It keeps the
                        // saved id, question, deleted flag and comment id (0 when there was none).
                        // Example: saved "a" edited to "ab" gives one entry with "ab" and the
                        // saved id.
                        responses?.forEach { response ->
                            if (response.idOption == question.options[o].idOption) {
                                listResult.add(
                                    FormMapper.FormResponse(
                                        response.idOption,
                                        response.idQuestion,
                                        response.isDeleted,
                                        FormMapper.CommentResponse(commentText, response.comment?.idMemberResponse ?: 0),
                                        response.id,
                                        response.idMemberQuestionnaire
                                    )
                                )
                            }
                        }
                        question.update = true
                    }
                }

                else if (alreadyAnswered && !selected) {
                    // * Marca la opción original como eliminada.

                    responses?.forEach { response ->
                        if (response.idOption == question.options[o].idOption) {
                            // The deletion carries the current text and the saved ids, so it
                            // matches the stored response.
                            listResult.add(
                                FormMapper.FormResponse(
                                    response.idOption,
                                    response.idQuestion,
                                    true,
                                    FormMapper.CommentResponse(commentText, response.comment?.idMemberResponse ?: 0),
                                    response.id,
                                    response.idMemberQuestionnaire
                                )
                            )
                        }
                    }
                    question.update = true

                } else if (!alreadyAnswered && selected && commentText.isNotEmpty()) {
                    // * Agrega una nueva respuesta con comentario.

                    listResult.add(
                        FormMapper.FormResponse(
                            idOption = question.options[o].idOption,
                            comment = FormMapper.CommentResponse(text = commentText),
                            idMemberQuestionnaire = memberQuestionnaireId
                        )
                    )
                    question.update = true
                }
            }
        }
        else{
            // Single mode ignores responses and leaves update untouched; a checked row with an
            // empty field is dropped.
            for (o: Int in rows.indices) {
                val checkItemList = rows[o].findViewById<CheckBox>(R.id.item_form_checkbox)
                if (checkItemList.isChecked) {
                    val commentTextTwo = rows[o].findViewById<EditText>(R.id.item_form_edit_text).text.toString()
                    if (commentTextTwo.isNotEmpty()) {

                        listResult.add(
                            FormMapper.FormResponse(
                                idOption = question.options[o].idOption,
                                comment = FormMapper.CommentResponse(
                                    text = commentTextTwo
                                ),
                                idMemberQuestionnaire = memberQuestionnaireId
                            )
                        )
                    }
                }
            }
        }

        // May be empty, and the caller still stores it as the question's result.
        return listResult
    }

}
