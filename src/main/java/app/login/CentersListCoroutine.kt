package app.login

import app.common.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * #### getListCenters
 *
 * Función con comunicación con
 * el servidor para conseguir la lista de todos los centros para resgistrarse
 */
internal suspend fun getListCenters(viewModel: SignUpViewModel) {
    val result = withContext(Dispatchers.IO) {
        viewModel.signUpRepository.getCenterToSignUp()
    }

    if (result is Resource.Success) {
        // A null value tells observers that loading the centers failed, which is different from an
        // empty list.
        viewModel.centersToRegister.value = result.data
    } else if (result is Resource.Failure) {
        viewModel.centersToRegister.value = null
    }
}
