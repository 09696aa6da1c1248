/*
 * Retrofit interface that posts a base64 upload request to a URL supplied per call, returning a
 * Deferred holding the String response.
 */
package upload.api

import com.zalnerix.common.entities.api.profile.SaveBase64Request
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface Base64UploadApi {

    /**
     * Save operation
     *
     * @return Deferred<String>
     */
    @POST
    fun saveBase64(
        @Url sendFilesUrl: String,
        @Body request: SaveBase64Request
    ): Deferred<String>

}
