/*
 * Authenticates through the login repository on the IO dispatcher and branches on how many
 * accounts come back. None shows the incorrect-login text. Exactly one is saved with its center,
 * and then settings load through getSettings. Several are saved for the account selector. Failures
 * show the server message for codes 10 and 1125, and the generic text otherwise. Any exception
 * thrown here, failed casts included, also ends in the generic text.
 */
package app.login

import app.common.result.Resource
import app.navigation.LoginDestination
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.login.Account
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Función encargada de iniciar la comunicación con el servidor para autenticar al usuario
 *
 * @param username usuario a autenticar
 * @param password contraseña a autenticar
 */
internal suspend fun loginList(
    viewModel: LoginViewModel,
    username: String,
    password: String
) {
    try {
        val result = withContext(Dispatchers.IO) {
            viewModel.loginRepository.loginAppList(username, password)
        }
        if (result is Resource.Success) {
            val list = result.data as List<*>
            if (list.isEmpty()) {
                viewModel.errorMessage.value =
                    viewModel.context.getString(R.string.txt_incorrect_login)
            } else if (list.size == 1) {
                val centerItem = list[0] as Account
                viewModel.loginRepository.saveLoginData(
                    centerItem
                )
                viewModel.centersRepository.saveCenter(
                    CentersData(
                        centerId = centerItem.centerId,
                        centerName = centerItem.centerName
                    )
                )
                // getSettings runs as a separate coroutine in viewModelScope, so loginList returns
                // without waiting for it, and exceptions raised there are not caught by this try.
                viewModel.viewModelScope.launch {
                    getSettings(
                        viewModel = viewModel
                    )
                }
            } else if (list.size > 1) {
                // Only Account elements are kept; any other element in the list is dropped before
                // saving.
                viewModel.loginRepository.saveAccounts(list.filterIsInstance<Account>())
                viewModel.navigationEvent.value = LoginDestination.SELECTOR_ACCOUNT
            }
        } else if (result is Resource.Failure) {
            val data = result.data as ErrorData
            if (data.code == 10 || data.code == 1125) {
                viewModel.errorMessage.value = data.message
            } else {
                viewModel.errorMessage.value =
                    viewModel.context.getString(R.string.txt_incorrect_login)
            }
        }
    } catch (e: Exception) {
        viewModel.errorMessage.value =
            viewModel.context.getString(R.string.txt_incorrect_login)
    }
}
