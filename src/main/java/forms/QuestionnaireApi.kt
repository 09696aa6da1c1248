/*
 * Retrofit interface for a questionnaire's state, its form and its answers. Answers are created
 * with POST, read back with GET and replaced with PUT, and every call is addressed by a full URL.
 */
package forms

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire

import kotlinx.coroutines.Deferred

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface QuestionnaireApi {

    @GET
    fun fetchState(@Url url: String?): Deferred<StateQuestionnaire>

    /**
     * Writes return the raw Response so callers can check the HTTP status without converting the
     * body.
     */
    @POST
    fun submitAnswers(
        @Url url: String?,
        @Body answers: AnswersNormalQuestionnaire
    ): Deferred<Response<ResponseBody>>

    @GET
    fun fetchAnswers(@Url url: String?): Deferred<AnswersNormalQuestionnaire>

    @GET
    fun fetchQuestionnaireForm(@Url url: String?): Deferred<Form>

    @PUT
    fun updateAnswers(
        @Url url: String?,
        @Body answers: AnswersNormalQuestionnaire
    ): Deferred<Response<ResponseBody>>
}
