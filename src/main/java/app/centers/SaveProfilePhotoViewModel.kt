/*
 * Exposes the avatar repository and an event that carries the uploaded photo string, or null on
 * failure.
 */
package app.centers

import androidx.lifecycle.ViewModel
import app.profile.ChangeProfileAvatarRepository
import app.support.SingleLiveEvent

class SaveProfilePhotoViewModel(val changeProfileAvatarRepository: ChangeProfileAvatarRepository) : ViewModel() {

    val profilePhotoBase64 = SingleLiveEvent<String?>()
}
