package booking

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import retrofit2.HttpException

/** Asks the club whether the member may join a booked class now (its stream or workout). */
class ValidateAccessRepository(
    private val context: Context,
    private val validateAccessApi: ValidateAccessApi
) {
    /** A refusal comes back as Failure carrying the server's ErrorArray, so callers can read its codes. */
    suspend fun validateAccess(idSchedule: Int): Resource<Any> = try {
        val url = context.getBaseUrl(R.string.url_base_booking) +
            context.getString(R.string.endpoint_validate_access, idSchedule)
        validateAccessApi.validateAccess(url).await()
        Resource.Success(Unit)
    } catch (e: HttpException) {
        val errors = try {
            e.response()?.errorBody()?.string()?.let { Gson().fromJson(it, ErrorArray::class.java) }
        } catch (parse: Exception) {
            null
        }
        Resource.Failure(data = errors, error = e)
    } catch (e: Exception) {
        Resource.Failure(error = e)
    }
}
