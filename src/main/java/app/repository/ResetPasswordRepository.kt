/*
 * Asks the members service to reset a password for an email and an optional numeric registration
 * number. Non-2xx responses and thrown exceptions both come back as Resource.Failure.
 */
package app.repository

import android.content.Context
import app.api2.ResetPasswordApi
import app.common.result.Resource
import app.common.getBaseUrl
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ParamsResetPassword

class ResetPasswordRepository(
    private val context: Context,
    private val resetPasswordApi: ResetPasswordApi
) {
    suspend fun resetPassword(
        mail: String,
        matrix: String
    ): Resource<Unit> {
        return try {
            val urlResetPassword = getBaseUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_post_reset_password)

            val paramsResetPassword = ParamsResetPassword(
                email = mail,
                matricula = try {
                    // An empty or non-numeric input sends null, so "12a" throws
                    // NumberFormatException and becomes null, while "0042" becomes 42.
                    if(matrix.isNotEmpty()) matrix.toLong() else null
                } catch (E: Exception) {
                    null
                }
            )

            val response = resetPasswordApi.postResetPassword(urlResetPassword, paramsResetPassword).await()

            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                // A non-2xx response gives a Throwable with no message, so callers cannot tell the
                // status code.
                Resource.Failure(error = Throwable())
            }
        } catch (e: Exception) {
            // Network errors and exceptions from await end up here.
            Resource.Failure(error = e)
        }
    }
}
