/*
 * Loads the centre's contact details on the IO dispatcher and turns them into six
 * CenterContactData entries (call, location, email, website, Facebook, Instagram), in that fixed
 * order, published through centerContacts. It then marks contactsFetched and sets loadCompleted
 * only when optionsFetched is also set, so the load completes once both flags are true.
 */
package center.options

import app.common.result.Resource
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.TypeContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCenterContact(
    private val viewModel: MainCenterViewModel
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.contactDetailsCenterRepositoryImpl.getContactDetailsCenter()
        }
        if (result is Resource.Success) {
            val contacts = result.data
            val centerList: ArrayList<CenterContactData> = ArrayList()
            centerList.add(
                CenterContactData(
                    type = TypeContact.CALL,
                    phone = contacts.phone,
                )
            )
            // The location entry takes its name from the selected-centre preferences, not from the
            // fetched contact data.
            centerList.add(
                CenterContactData(
                    type = TypeContact.LOCATION,
                    latitude = contacts.geolocation.latitude,
                    longitude = contacts.geolocation.longitude,
                    centerName = viewModel.contactDetailsCenterRepositoryImpl.selectedCenterPreferences.centerName,
                )
            )
            centerList.add(
                CenterContactData(
                    type = TypeContact.SEND_EMAIL,
                    email = contacts.email
                )
            )
            centerList.add(
                CenterContactData(
                    type = TypeContact.WEBSITE,
                    urlWeb = contacts.web
                )
            )
            centerList.add(
                CenterContactData(
                    type = TypeContact.FACEBOOK,
                    facebook = contacts.facebook
                )
            )
            centerList.add(
                CenterContactData(
                    type = TypeContact.INSTAGRAM,
                    instagram = contacts.instagram
                )
            )
            // Every entry is added whether or not its field holds a value, so the list always has
            // six items on success.
            viewModel.centerContacts.value = centerList
        } else if (result is Resource.Failure) {
            // Errors are not handled here
        }
        // The flag is set after a failure too, so a failed fetch still lets loadCompleted become
        // true while centerContacts keeps its earlier value.
        viewModel.contactsFetched.set(true)
        if (viewModel.optionsFetched.get() && viewModel.contactsFetched.get()) {
            viewModel.loadCompleted.value = true
        }
    }
}
