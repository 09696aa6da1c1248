package app.repository

import app.common.getBaseUrl
import android.content.Context
import app.common.result.Resource
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import retrofit2.HttpException
import app.api2.ExternalAppApi

class ExternalAppRepository (
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val externalAppsApi: ExternalAppApi
) {

    suspend fun getSchemaExternalApp(urlExernalApp: String): Resource<Any> {
        return try {
            val base = getBaseUrl(context, R.string.url_base_members)
            // The member id and the given external-app value are both placed into the endpoint
            // template, which is then appended to the members base URL.
            val memberId = loginRepository.getMemberId()
            val endpoint = context.getString(R.string.endpoint_external_app_scheme, memberId, urlExernalApp)
            val urlExternalApp = "$base$endpoint"

            val externalApp = externalAppsApi.getExternalApp(urlExternalApp).await()
            Resource.Success(externalApp)
        } catch (e: HttpException) {
            // Only the first error in the body is kept; if the body is missing, unparsable or has
            // no errors, the failure carries a null error with the HTTP exception.
            val parseError = e.response()?.errorBody()?.let { errorBody ->
                try {
                    val rawError = errorBody.string()
                    val errorObject = Gson().fromJson(rawError, ErrorArray::class.java)
                    val error = errorObject.errors[0]
                    error
                } catch (e: Exception) {
                    null
                }
            }
            Resource.Failure(parseError, e)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
