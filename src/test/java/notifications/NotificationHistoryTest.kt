package notifications

import backend.ClubServer
import backend.notifications
import chat.idleUntil
import chat.signIn
import com.zalnerix.common.entities.api.notifications.PushNotification
import notifications.history.NotificationsHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The notification history: pushes grouped by day, newest day first, and marking them all read. */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    @Test
    fun theHistoryListsEachDayWithItsPushesAndAllCanBeMarkedRead() {
        signIn("ana@example.com", "ana12345")
        val viewModel = GlobalContext.get().get<NotificationsHistoryViewModel>()
        viewModel.getNotificationHistory(checkReadAfter = false, offset = null, limit = null)
        idleUntil { viewModel.notificationsList.value != null }

        val list = viewModel.notificationsList.value!!
        assertEquals(listOf("2026-12-03T00:00:00", "2026-12-01T00:00:00"), list.filterIsInstance<String>())
        val pushes = list.filterIsInstance<PushNotification>()
        assertEquals(listOf(3, 1, 2), pushes.map { it.idPush }.let { listOf(it[0]) + it.drop(1).sorted() })
        assertEquals(2, pushes.count { !it.isRead })

        viewModel.markAllAsRead()
        idleUntil { ClubServer.data.notifications().all { it.isRead } && viewModel.notificationsList.value!!.filterIsInstance<PushNotification>().all { it.isRead } }
    }

    @Test
    fun aMemberWithNoPushesHasAnEmptyHistory() {
        signIn("luis@example.com", "luis12345")
        val viewModel = GlobalContext.get().get<NotificationsHistoryViewModel>()
        viewModel.getNotificationHistory(checkReadAfter = false, offset = null, limit = null)
        idleUntil { viewModel.notificationsList.value != null }
        assertTrue(viewModel.notificationsList.value!!.isEmpty())
    }
}
