/*
 * Calls QuestionnaireApi to list questionnaires for a sport, read a user's answers, load a
 * questionnaire form, and save or update answers, returning each result as a Resource. URLs
 * combine the "hs" base URL with a formatted endpoint resource, sometimes filled with the stored
 * user id from LoginRepository or the language from SettingsRepository. Only
 * getNormalQuestionnaire maps its result through FormMapper. The others return the API entity as
 * is. Save and update both post to the same send endpoint and wrap the responses in an
 * AnswersNormalQuestionnaire carrying the stored user id.
 */
package app.questionnaire3

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import forms.QuestionnaireApi

/**
 * This class use the API to execute different logics
 */
class QuestionnaireRepository(
    private val context: Context,
    private val questionnaireApi: QuestionnaireApi,
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository
) {

    /**
     * idSport fills the single format argument of the "all" endpoint. Any exception becomes a
     * Failure.
     */
    suspend fun getAllQuestionnaire(idSport: Int): Resource<StateQuestionnaire> {
        try {
            val url = context.getBaseUrl(R.string.url_base_hs) +
                context.getString(R.string.endpoint_get_questionnaire_all, idSport)
            val answer = questionnaireApi.fetchState(url).await()
            return Resource.Success(answer)
        } catch (e: Exception) {
            return Resource.Failure(null, e)
        }
    }

    /**
     * The format arguments are passed in order: the stored user id as a string, then
     * idQuestionnaire. The endpoint's placeholders must match that order.
     */
    suspend fun getAnswersQuestionnaire(idQuestionnaire: Int): Resource<AnswersNormalQuestionnaire> {
        try {
            val url = context.getBaseUrl(R.string.url_base_hs) +
                context.getString(
                    R.string.endpoint_get_questionnaire_answers,
                    loginRepository.getStoredIdUser().toString(),
                    idQuestionnaire
                )
            val answer = questionnaireApi.fetchAnswers(url).await()
            return Resource.Success(answer)
        } catch (e: Exception) {
            return Resource.Failure(null, e)
        }
    }

    /**
     * The form is requested in the language stored in settings, so the same id can yield different
     * text per user setting.
     */
    suspend fun getNormalQuestionnaire(idQuestionnaire: Int): Resource<FormMapper.CompleteForm> {
        try {
            val url = context.getBaseUrl(R.string.url_base_hs) + context.getString(
                R.string.endpoint_get_questionnaire,
                idQuestionnaire,
                settingsRepository.getSettings().language
            )
            val answer = questionnaireApi.fetchQuestionnaireForm(url).await()
            val completeForm = FormMapper.getNormalForm(answer)
            return Resource.Success(completeForm)
        } catch (e: Exception) {
            return Resource.Failure(null, e)
        }
    }

    suspend fun saveNormalQuestionnaire(
        idSport: Int,
        questionsAsked: ArrayList<FormMapper.FormResponse>,
        idMemberQuestionnaire: Int
    ): Resource<Unit> {
        try {
            val url = context.getBaseUrl(R.string.url_base_hs) + context.getString(R.string.endpoint_send_questionnaire, idSport)
            val idMember = loginRepository.getStoredIdUser()
            // This writes idMemberQuestionnaire into each response object of the caller's list, so
            // the caller sees the change after the call.
            questionsAsked.forEach {
                it.idMemberQuestionnaire = idMemberQuestionnaire
            }
            // The constructor order is idMemberQuestionnaire, idSport, the stored user id, then
            // the responses.
            val answerNormal = AnswersNormalQuestionnaire(idMemberQuestionnaire, idSport, idMember, questionsAsked)
            questionnaireApi.submitAnswers(url, answerNormal).await()
            return Resource.Success(Unit)
        } catch (e: Exception) {
            return Resource.Failure(null, e)
        }
    }

    /**
     * Unlike the save method, this does not stamp idMemberQuestionnaire onto the individual
     * responses before sending them.
     */
    suspend fun updateNormalQuestionnaire(
        idSport: Int,
        questionsAsked: ArrayList<FormMapper.FormResponse>,
        idMemberQuestionnaire: Int
    ): Resource<Unit> {
        try {
            val url = context.getBaseUrl(R.string.url_base_hs) + context.getString(R.string.endpoint_send_questionnaire, idSport)
            val answerNormal = AnswersNormalQuestionnaire(idMemberQuestionnaire, idSport, loginRepository.getStoredIdUser(), questionsAsked)
            val answer = questionnaireApi.updateAnswers(url, answerNormal).await()
            // Only status 200 counts as success. For example, a 201 or 204 returns a Failure
            // carrying a bare Exception with no message.
            return if (answer.code() == 200) {
                Resource.Success(Unit)
            } else {
                Resource.Failure(null, Exception())
            }
        } catch (e: Exception) {
            // Errors thrown while building the URL, reading the stored user id, or awaiting the
            // call all end up here.
            return Resource.Failure(null, e)
        }
    }
}
