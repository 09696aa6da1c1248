/*
 * Fetches and submits the induction questionnaire through FormApi and wraps each outcome in a
 * Resource instead of throwing. Both methods build the URL from the "hs" base URL plus an endpoint
 * string resource, await the call, and turn any exception into Resource.Failure with a null first
 * argument.
 */
package app.questionnaire3

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import forms.FormApi
import retrofit2.HttpException

class InductionQuestionnaireRepository(
    private val context: Context,
    private val inductionQuestionnaireApi: FormApi,
) {

    suspend fun getInductionQuestionnaire(): Resource<FormMapper.CompleteForm> {
        try {
            val url = context.getBaseUrl(R.string.url_base_hs) +
                context.getString(R.string.endpoint_get_induction_questionnaire)
            // The raw answer is converted by FormMapper.getInductionForm, so a mapping error also
            // ends up in the catch blocks below.
            val answer = inductionQuestionnaireApi.fetchForm(url).await()
            val completeForm = FormMapper.getInductionForm(answer)
            return Resource.Success(completeForm)
        } catch (e: HttpException) {
            return Resource.Failure(null, e)
        } catch (e: Exception) {
            return Resource.Failure(null, e)
        }
    }

    suspend fun setInductionQuestionnaire(questionsAsked: ArrayList<FormMapper.FormResponse>): Resource<Unit> {
        try {
            val url: String = context.getBaseUrl(R.string.url_base_hs) +
                context.getString(R.string.endpoint_set_induction_questionnaire)
            // Any completed await counts as success. The response body is ignored.
            inductionQuestionnaireApi.submitFormResponses(url, questionsAsked).await()
            return Resource.Success(Unit)
        } catch (e: HttpException) {
            return Resource.Failure(null, e)
        } catch (e: Exception) {
            return Resource.Failure(null, e)
        }
    }
}
