/*
 * A filled questionnaire sent with its sport and member ids and the answers from FormMapper, and
 * the list of questionnaires with the date each was completed, if any.
 */
package com.zalnerix.common.entities.api.questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

data class AnswersNormalQuestionnaire(
    val id: Int,
    val idSport: Int,
    val idMember: Int,
    val answers: ArrayList<FormMapper.FormResponse>
)

class StateQuestionnaire : ArrayList<StateQuestionnaireItem>()

data class StateQuestionnaireItem(
    val id: Int,
    val idQuestionnaire: Int,
    val name: String,
    val description: String?,
    val completedOn: String?
) : java.io.Serializable
