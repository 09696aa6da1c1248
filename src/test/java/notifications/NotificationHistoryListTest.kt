/*
 * Builds the notification history adapter outside its own screen and checks what it renders and
 * reports. After signing in as Ana, the test saves the fetched settings so the adapter has a time
 * zone, then loads the history through the view model. It hosts the adapter in a plain
 * RecyclerView inside a bare activity. It checks the row count, each push row's message, a date
 * row with the year, that the taps reach the listener in order, and that markAsRead flags the push
 * on the test server.
 */
package notifications

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.history.NotificationHistoryAdapter
import app.notifications.history.NotificationHistoryDelegate
import app.notifications.history.NotificationHistoryListener
import app.notifications.history.NotificationViewHolder
import app.notifications.history.HeaderViewHolder
import app.common.result.Resource
import backend.ClubServer
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The history list as the history screen shows it: a row per day and per push, row taps, and opening a push marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryListTest {

    @Before
    fun setUp() {
        // The local club server must run before signIn, since sign-in and the history load both
        // talk to it.
        ClubServer.start()
    }

    @Test
    fun theListShowsEachPushAndAnsweresTapsAndOpeningAPushMarksItRead() {
        signIn("ana@example.com", "ana12345")
        val viewModel = GlobalContext.get().get<NotificationsHistoryViewModel>()
        // After sign-in the app stores the centre's settings, which hold the time zone the dates are shown in.
        val settings = viewModel.settingsRepository
        // fetchSettings returns a Resource; the cast to Success fails the test if the fetch did
        // not succeed.
        settings.saveSettings((runBlocking { settings.fetchSettings() } as Resource.Success).data as SettingsData)
        // Same arguments as the named call in NotificationHistoryTest: no read check afterwards,
        // and no offset or limit.
        viewModel.getNotificationHistory(false, null, null)
        idleUntil { viewModel.notificationsList.value != null }
        val list = viewModel.notificationsList.value!!

        // Records each callback in order: a push tap adds the push id and the others add a fixed
        // word. One list comparison then checks both which callbacks ran and their order.
        val tapped = mutableListOf<Any>()
        val listener = object : NotificationHistoryListener {
            override fun onShowMoreClicked() { tapped += "more" }
            override fun onMarkAllAsReadClicked() { tapped += "all" }
            override fun onNotificationClicked(notification: PushNotification) { tapped += notification.idPush }
            override fun onHistoryRefresh() { tapped += "back" }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        // The delegate is told whether the list is empty. The list mixes day strings with
        // PushNotification items, and both kinds are passed to the adapter as they are.
        val adapter = NotificationHistoryAdapter(NotificationHistoryDelegate(list.isEmpty(), listener), list, viewModel.settingsRepository.getTimeZoneData())
        recycler.adapter = adapter
        // The adapter adds two rows beyond the list's own entries; one of them is the
        // HeaderViewHolder used below.
        assertEquals(list.size + 2, adapter.itemCount)
        // Layout runs through the looper, so the test waits until every item has a child view. The
        // holder checks below need all rows bound.
        idleUntil { recycler.childCount == adapter.itemCount }

        val holders = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
        val pushRows = holders.filterIsInstance<NotificationViewHolder>()
        val messages = pushRows.map { (it.binding.secondView as TextView).text.toString() }
        // Each push row's secondView holds its message, and the order must match the list's push
        // order.
        assertEquals(list.filterIsInstance<PushNotification>().map { it.message }, messages)
        // At least one date row must show the year 2026, the year of the history's dates.
        assertTrue(holders.any { h -> h.itemView is android.view.ViewGroup && (h.itemView.findViewById<TextView>(com.proyecto.zapopanalcubo.R.id.tv_notification_history_date)?.text?.contains("2026") == true) })

        pushRows.first().itemView.performClick()
        holders.filterIsInstance<HeaderViewHolder>().single().binding.itemOptionButtonWithText.cardView.performClick()
        // The first push row is push 3, and the header card calls onMarkAllAsReadClicked. These
        // clicks only reach the listener; they mark nothing read.
        assertEquals(listOf(3, "all"), tapped)

        // Opening push 3 (unread) marks it read on the server.
        viewModel.markAsRead(3, false)
        // The server update is asynchronous, so the test polls the server's data until push 3 is
        // read.
        idleUntil { ClubServer.data.notifications().first { it.idPush == 3 }.isRead }
    }
}
