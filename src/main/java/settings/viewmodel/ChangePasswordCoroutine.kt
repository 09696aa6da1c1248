/*
 * Changes the member's password off the main thread and turns the server's reply into a single
 * true or false on the view model's changePasswordResult. execute runs ChangePasswordCall on the
 * IO dispatcher. It then parses the reply as JSON and compares the value under viewModel.resultKey
 * with the string "true". Every failure path sets false and returns early, which skips the final
 * assignment.
 */
package settings.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.ChangePassword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class ChangePasswordCoroutine(private val viewModel: DataAccessSettingsViewModel,
                               private val currentPassword: String?,
                               private val newPassword: String?) {

    suspend fun execute() {
        val result = withContext(Dispatchers.IO) { ChangePasswordCall(
            viewModel,
            currentPassword, newPassword).invoke() }
        var changed = false
        when (result) {
            is Resource.Success -> {
                // Only the exact string "true" counts: {"resultado":"true"} gives true, while
                // "TRUE" or "1" gives false. A missing key makes getString throw JSONException,
                // which also ends in false.
                changed = try {
                    val json = JSONObject(result.data.d.d)
                    json.getString(viewModel.resultKey) == "true"
                } catch (e: JSONException) {
                    viewModel.changePasswordResult.value = false
                    return
                } catch (e: NullPointerException) {
                    viewModel.changePasswordResult.value = false
                    return
                }
            }
            is Resource.Failure -> {
                viewModel.changePasswordResult.value = false
                return
            }
        }
        viewModel.changePasswordResult.value = changed
    }

    class ChangePasswordCall(
        private val viewModel: DataAccessSettingsViewModel,
        private val currentPassword: String?,
        private val newPassword: String?
    ) {
        suspend operator fun invoke(): Resource<ChangePassword> =
            viewModel.changePasswordRepository.changePassword(currentPassword.orEmpty(), newPassword.orEmpty())
    }
}
