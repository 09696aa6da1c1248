/*
 * Signs a member up at a chosen center. It logs out first, then sends the registration on the IO
 * dispatcher with the center's public token. On success it saves the returned session and the
 * center in the repositories' preferences. Every repository comes from the view model, and the
 * outcome is posted to signUpResult only after the preferences are written.
 */
package app.login

import app.common.result.Resource
import com.google.gson.Gson
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpDataLoader(
    private val viewModel: SignUpTermsConditionsViewModel,
    private val center: CenterRegisterInfo,
    private val data: RegisterData
) {

    suspend fun load() {
        // Logout runs on the caller's context, before the sign-up request starts.
        viewModel.logoutRepository.logout()
        val result = withContext(Dispatchers.IO) {
            viewModel.signUpRepository.signUp(data, center.publicToken)
        }
        val accessGranted = result is Resource.Success
        if (result is Resource.Success) {
            val response = result.data

            // Store the new session and the selected center
            with(viewModel.loginRepository) {
                loginPreferences.idUser = response.idUser
                loginPreferences.token = response.token.orEmpty()
                loginPreferences.codeLanguage = response.codeLanguage.orEmpty()
                // The returned centers are stored as one Gson JSON string.
                loginPreferences.saveCenters(Gson().toJson(response.signUpCenters))
            }
            with(viewModel.centersRepository) {
                centerPreferences.centerId = center.id
                centerPreferences.centerName = center.name
            }
        }
        // Any result other than Success reports false.
        viewModel.signUpResult.value = accessGranted
    }

}
