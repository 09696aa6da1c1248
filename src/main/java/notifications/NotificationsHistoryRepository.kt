/*
 * Wraps the notifications API in suspend calls. Each call builds a full URL from the notifications
 * base URL plus a formatted endpoint string and awaits the request. It returns Resource.Success,
 * or Resource.Failure with no data on any exception.
 */
package notifications

import android.content.Context
import app.api.notifications.NotificationsApi
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.notifications.NotificationsHistoryList
import app.common.result.Resource
import app.common.getBaseUrl

class NotificationsHistoryRepository(
        private val context: Context,
        private val notificationsHistoryApi: NotificationsApi
) {

    suspend fun getNotificationHistory(page: Int, pageSize: Int): Resource<NotificationsHistoryList> {
        return try {
            // Arguments are passed as pageSize and then page, and they fill the resource's format
            // placeholders in that order.
            val baseUrl = context.getBaseUrl(R.string.url_base_notifications) + context.getString(R.string.endpoint_get_notifications_history, pageSize, page)
            val data: NotificationsHistoryList = notificationsHistoryApi.fetchHistory(baseUrl).await()
            Resource.Success(data)
        } catch (ex: Exception) {
            // URL building sits inside the try, so a failed base URL or string lookup also becomes
            // a Failure instead of propagating.
            Resource.Failure(null, ex)
        }
    }

    suspend fun markAllNotificationsAsRead(): Resource<Unit> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_notifications) + context.getString(R.string.endpoint_mark_all_notification_as_read)
            notificationsHistoryApi.putUrlAction(baseUrl).await()
            Resource.Success(Unit)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

    suspend fun markNotificationAsRead(notification: Int): Resource<Unit> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_notifications) + context.getString(R.string.endpoint_mark_notification_as_read, notification)
            // Unlike mark-all, this calls putUrlConfirm, and the awaited response is discarded.
            notificationsHistoryApi.putUrlConfirm(baseUrl).await()
            Resource.Success(Unit)
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

}
