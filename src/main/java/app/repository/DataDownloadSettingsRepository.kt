package app.repository

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import app.network.api.HeaderPostApi
import com.proyecto.zapopanalcubo.R

/** Asks the members service to send the signed-in member a copy of their personal data. */
class DataDownloadSettingsRepository(private val context: Context, private val dataDownloadApi: HeaderPostApi) {

    suspend fun downloadMyData(): Resource<Unit> {
        val url = context.getBaseUrl(R.string.url_base_members) + context.getString(R.string.endpoint_download_my_data)
        val response = dataDownloadApi.postUrlWithHeaders(url, emptyMap()).await()
        return if (response.isSuccessful) Resource.Success(Unit) else Resource.Failure(null, Throwable("Code Http -> ${response.code()}"))
    }
}
