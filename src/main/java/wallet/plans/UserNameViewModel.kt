/*
 * Builds a display name from stored personal data: first name, a space, then last name.
 */
package wallet.plans

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.SettingsRepository

internal class UserNameViewModel (
    val settingsRepository: SettingsRepository,
    centersRepository: CentersRepository
) : ViewModel() {

    fun formatFullName() : String {
        // If either part is null, format writes "null" in its place.
        return "%s %s".format(settingsRepository.getPersonalData().name, settingsRepository.getPersonalData().lastName)
    }
}
