/*
 * Changes the profile avatar in two network steps: the base64 image is first sent to a utilities
 * service, then the returned folder and name are sent to a members service. Only when both succeed
 * is the returned value saved in preferences and returned as Success. Any other outcome becomes a
 * Failure.
 */
package app.profile

import android.content.Context
import app.common.getBaseUrl as getUrlBase
import app.preferences.SettingsPreferences as PreferencesStore
import app.common.result.Resource
import app.profile.api.ChangeProfileAvatarApi
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.SaveBase64Request

class ChangeProfileAvatarRepository(
    private val context: Context,
    private val settingsPreferences: PreferencesStore,
    private val changeProfileAvatarApi: ChangeProfileAvatarApi
) {

    suspend fun changeProfileAvatar(base64: String): Resource<String> {
        return try {
            // Each URL is a base and an endpoint joined with no separator, so any slash between
            // them has to come from the string resources.
            val urlBase = getUrlBase(context, R.string.url_base_utilities)
            val endpoint = context.getString(R.string.endpoint_utilities_send_base64)
            val url = urlBase + endpoint
            val request = SaveBase64Request(base64)
            val responseBase64 = changeProfileAvatarApi.saveBase64(url, request).await()
            if (responseBase64.isSuccessful) {
                // A successful upload with no body stops here, and the members call is never made.
                val bodyBase64 = responseBase64.body() ?: return Resource.Failure(null, Throwable())

                val urlBaseProfile = getUrlBase(context, R.string.url_base_members)
                val endpointProfile = context.getString(R.string.endpoint_change_photo_avatar)
                val urlProfile = urlBaseProfile + endpointProfile
                // Folder and name are joined directly, so folder "a/b/" and name "c.jpg" give
                // "a/b/c.jpg".
                val requestProfile = ChangeProfileAvatar("${bodyBase64.folder}${bodyBase64.name}")

                val responseProfile = changeProfileAvatarApi.changeAvatar(urlProfile, requestProfile).await()
                if (responseProfile.isSuccessful) {
                    responseProfile.body()?.let { response ->
                        settingsPreferences.setAvatar(response.value)
                        Resource.Success(data = response.value)
                    } ?: Resource.Failure(null, Throwable())
                } else {
                    Resource.Failure(null, Throwable())
                }
            } else {
                Resource.Failure(null, Throwable())
            }
        } catch (exception: Exception) {
            // Exceptions thrown while building URLs or awaiting either call keep their cause
            // inside the Failure.
            val error = exception
            Resource.Failure(null, error)
        }
    }
}
