/*
 * Checks the notification history's content and paging. Two tests load the history through the
 * view model right after signIn and read its mixed list of day strings and pushes. Two others sign
 * in through the app, build NotificationHistoryActivity with an idPush extra of -1, and read the
 * adapter of the fragment nested inside it. Pushes added with sendPush beforehand show the paging
 * with show more, and a push late in the UTC day falling on the next day in the club's time zone.
 */
package notifications

import android.content.Intent
import android.widget.TextView
import app.notifications.history.DateItemViewHolder
import backend.ClubServer
import backend.notifications
import backend.sendPush
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import com.zalnerix.notifications.fragments.NotificationHistoryFragment
import java.time.LocalDate
import member.signInThroughApp
import org.robolectric.Robolectric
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
import org.robolectric.RuntimeEnvironment

/** The notification history: pushes grouped by day, newest day first, more days on demand, and marking them all read. */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryTest {

    @Before
    fun setUp() {
        // The local club server must run before either sign-in path.
        ClubServer.start()
    }

    @Test
    fun theHistoryListsEachDayWithItsPushesAndAllCanBeMarkedRead() {
        signIn("ana@example.com", "ana12345")
        val viewModel = GlobalContext.get().get<NotificationsHistoryViewModel>()
        viewModel.getNotificationHistory(checkReadAfter = false, offset = null, limit = null)
        idleUntil { viewModel.notificationsList.value != null }

        val list = viewModel.notificationsList.value!!
        // Day entries arrive as midnight timestamp strings, newest first, and each day's pushes
        // sit between them.
        assertEquals(listOf("2026-12-03T00:00:00", "2026-12-01T00:00:00"), list.filterIsInstance<String>())
        val pushes = list.filterIsInstance<PushNotification>()
        // Order within a day is not fixed. Only the first push, 3, keeps its place, and the other
        // two are sorted before comparing, so [3, 2, 1] and [3, 1, 2] both become [3, 1, 2].
        assertEquals(listOf(3, 1, 2), pushes.map { it.idPush }.let { listOf(it[0]) + it.drop(1).sorted() })
        // Two of the three pushes start unread, so markAllAsRead below has work to do.
        assertEquals(2, pushes.count { !it.isRead })

        viewModel.markAllAsRead()
        // Both must agree: the server's flags and the list that the view model publishes after the
        // update.
        idleUntil { ClubServer.data.notifications().all { it.isRead } && viewModel.notificationsList.value!!.filterIsInstance<PushNotification>().all { it.isRead } }
    }

    @Test
    fun aMemberWithNoPushesHasAnEmptyHistory() {
        signIn("luis@example.com", "luis12345")
        val viewModel = GlobalContext.get().get<NotificationsHistoryViewModel>()
        viewModel.getNotificationHistory(checkReadAfter = false, offset = null, limit = null)
        idleUntil { viewModel.notificationsList.value != null }
        // A member with no pushes yields an empty list rather than null, so the wait above ends.
        assertTrue(viewModel.notificationsList.value!!.isEmpty())
    }

    @Test
    fun showMoreBringsTheDaysAfterThoseShown() {
        val account = signInThroughApp()
        // 50 more days of pushes than the seed's: the history shows 50 days, show more the rest.
        repeat(50) { ClubServer.data.sendPush(account.idUser, "Aviso $it", "${LocalDate.of(2025, 1, 1).plusDays(it.toLong())}T10:00:00") }
        // Collects every push the member now has, both the earlier ones and the 50 added, to size
        // the full list.
        val pushes = ClubServer.data.notifications().filter { it.member == account.idUser }
        val activity = Robolectric.buildActivity(NotificationHistoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationHistoryActivity::class.java).putExtra("idPush", -1)).setup().get()
        // The activity holds one fragment whose single child is the history fragment.
        val fragment = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as NotificationHistoryFragment
        // The adapter is only set once the first load has returned.
        idleUntil { fragment.binding.listView.adapter != null }
        // Calls the listener method directly rather than tapping the row.
        fragment.onShowMoreClicked()
        // Days are counted from dateSent's date part before 'T'. The wait expects one row per day,
        // one per push, plus the adapter's two extra rows; for example, 52 days and 53 pushes give
        // 107 rows.
        val days = pushes.map { it.dateSent.substringBefore('T') }.distinct().size
        idleUntil { fragment.binding.listView.adapter!!.itemCount == days + pushes.size + 2 }
    }

    @Test
    fun aPushSentLateInTheUtcDayIsListedUnderTheClubsDay() {
        val account = signInThroughApp()
        // 23:30 UTC on Thursday 3 December is 00:30 on Friday the 4th in the club's zone (Europe/Madrid).
        ClubServer.data.sendPush(account.idUser, "Aviso de medianoche", "2026-12-03T23:30:00")
        val activity = Robolectric.buildActivity(NotificationHistoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationHistoryActivity::class.java).putExtra("idPush", -1)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as NotificationHistoryFragment
        // More than two rows means at least one day and its push have arrived beside the adapter's
        // two extra rows.
        idleUntil { (fragment.binding.listView.adapter?.itemCount ?: 0) > 2 }
        // Position 1 follows the first added row and is the newest day, which the late push makes
        // Friday the 4th.
        val day = fragment.binding.listView.findViewHolderForAdapterPosition(1) as DateItemViewHolder
        // The day is shown as the weekday, a two-digit day and the month, then the year after a
        // bar.
        assertEquals("Friday 04 December | 2026", (day.binding.textView as TextView).text.toString())
    }
}
