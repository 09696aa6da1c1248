package app.facerecognition2

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.common.getBaseUrl
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import upload.api.Base64UploadApi
import preferences.PreferenceHolder

class FaceRecognitionRepository(
    private val context: Context,
    private val faceRecognitionPreferences: PreferenceHolder,
    private val faceRecognitionApi: Base64UploadApi
) {

    /**
     * Any exception from building the URL or from the upload, other than cancellation, is returned as Resource.Failure
     * instead of being thrown, so callers only branch on the Resource.
     */
    suspend fun saveFacialId(base64: String) = try {
        val urlBaseMembers = context.getBaseUrl(R.string.url_base_members)
        val endpointFaceRecognitionSaveFacialId = context.getString(R.string.endpoint_face_recognition_save_facial_id)
        // The endpoint is appended directly to the base, so the separating slash must already be
        // in one of the two resources.
        val url = "$urlBaseMembers$endpointFaceRecognitionSaveFacialId"
        val result = faceRecognitionApi.saveBase64(url, SaveBase64Request(base64)).await()
        Resource.Success(result)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        Resource.Failure(error = exception)
    }
}
