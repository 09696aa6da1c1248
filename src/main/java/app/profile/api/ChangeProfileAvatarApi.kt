package app.profile.api

import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.ChangeProfileAvatarResponse
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import com.zalnerix.common.entities.api.profile.SaveBase64Response
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Uploads a picture and makes it the member's avatar; the full URL of each call comes from the caller. */
interface ChangeProfileAvatarApi {

    @POST
    fun saveBase64(@Url url: String, @Body request: SaveBase64Request): Deferred<Response<SaveBase64Response>>

    @POST
    fun changeAvatar(@Url url: String, @Body request: ChangeProfileAvatar): Deferred<Response<ChangeProfileAvatarResponse>>
}
