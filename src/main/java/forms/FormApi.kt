/*
 * Retrofit interface that loads a form and posts its responses. Each call takes a full URL through
 * @Url instead of a path relative to the base URL.
 */
package forms

import com.zalnerix.common.entities.api.Form
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

import kotlinx.coroutines.Deferred

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FormApi {

    @GET
    fun fetchForm(@Url url: String?): Deferred<Form>

    @POST
    fun submitFormResponses(
        @Url url: String?,
        @Body responses: ArrayList<FormMapper.FormResponse>
    ): Deferred<Response<ResponseBody>>
}
