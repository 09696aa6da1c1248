/*
 * Fetches settings on the IO dispatcher and, on success, stores them and posts one
 * LoginDestination to navigationEvent, chosen from the member permission and personal data. The
 * checks run in a fixed priority: temporary password, then unaccepted terms, then pending
 * onboarding, else HOME. On failure it posts VERIFY_EMAIL for error code 5317, or a localized
 * error message in every other case. saveSettings is called before any getter is read.
 */
package app.login

import app.common.result.Resource
import app.navigation.LoginDestination
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Función que se comunicara con el servidor para obtener la configuración
 */
internal suspend fun getSettings(
    viewModel: LoginViewModel
) {
    val resultSettings = withContext(Dispatchers.IO) {
        viewModel.settingsRepository.fetchSettings()
    }
    if (resultSettings is Resource.Success) {
        // The cast requires a Success to carry SettingsData; any other type throws here, outside
        // the try below.
        viewModel.settingsRepository.saveSettings(resultSettings.data as SettingsData)
        val isTemporalPassword =
            viewModel.settingsRepository.getMemberPermission().isTemporalPassword
        if (isTemporalPassword) {
            viewModel.navigationEvent.value =
                LoginDestination.CHANGE_PASSWORD
        } else {
            if (!viewModel.settingsRepository.getPersonalData().terms.isAcceptedLOPD)
                viewModel.navigationEvent.value =
                    LoginDestination.TERMS_CONDITION
            else {
                // Onboarding is chosen only when it is active and not yet answered; for example,
                // active and already answered goes to HOME.
                if (
                    !viewModel.settingsRepository.getMemberPermission().isAnsweredOnBoarding &&
                    viewModel.settingsRepository
                        .getMemberPermission().isActiveOnBoarding
                ) {
                    viewModel.navigationEvent.value =
                        LoginDestination.INDUCTION
                } else
                    viewModel.navigationEvent.value =
                        LoginDestination.HOME
            }
        }

    } else if (resultSettings is Resource.Failure) {
        // The try covers a failure whose data is not ErrorData or is null, because the cast then
        // throws, so that case still ends in the generic message.
        try {
            if ((resultSettings.data as ErrorData).code == 5317) {
                viewModel.navigationEvent.value = LoginDestination.VERIFY_EMAIL
            } else
                viewModel.errorMessage.value =
                    viewModel.context.getString(
                        R.string.txt_not_register_user_in_center
                    )
        } catch (e: Exception) {
            viewModel.errorMessage.value =
                viewModel.context.getString(
                    R.string.txt_not_register_user_in_center
                )
        }
    }
}
