package app.booking

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import booking.WaitingListApi
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ErrorArray
import retrofit2.HttpException

/** Joins or leaves the waiting list of a full class. */
class WaitingListEvent(
    private val context: Context,
    private val waitingListApi: WaitingListApi
) {
    /** How the member wants a freed place: booked for them at once, or only a notice. */
    enum class WaitingListOption(val id: Int) {
        AUTOMATIC(1),
        NOTIFICATION(2)
    }

    /** A refusal is a Failure whose data is the first ErrorData of the server's answer. */
    suspend fun addToWaitingList(option: WaitingListOption, idSchedule: Int): Resource<Any> = try {
        val url = context.getBaseUrl(R.string.url_base_booking) +
            context.getString(R.string.endpoint_add_waiting_list, idSchedule)
        waitingListApi.addToWaitingList(url, mapOf("option" to option.id)).await()
        Resource.Success(Unit)
    } catch (e: HttpException) {
        Resource.Failure(data = firstError(e), error = e)
    } catch (e: Exception) {
        Resource.Failure(error = e)
    }

    suspend fun cancelWaitingList(idSchedule: Int): Resource<Any> = try {
        val url = context.getBaseUrl(R.string.url_base_booking) +
            context.getString(R.string.endpoint_cancel_waiting_list, idSchedule)
        waitingListApi.cancelWaitingList(url).await()
        Resource.Success(Unit)
    } catch (e: HttpException) {
        Resource.Failure(data = firstError(e), error = e)
    } catch (e: Exception) {
        Resource.Failure(error = e)
    }

    private fun firstError(e: HttpException) = try {
        e.response()?.errorBody()?.string()?.let { Gson().fromJson(it, ErrorArray::class.java) }?.errors?.firstOrNull()
    } catch (parse: Exception) {
        null
    }
}
