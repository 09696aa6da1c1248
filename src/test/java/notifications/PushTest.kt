/*
 * Feeds Parse push payloads straight into ParsePushBroadcastReceiver.onReceive and checks what it
 * posts through Robolectric's shadows. That covers notifications in NotificationManager, their
 * channels and content intents, and the broadcasts sent from the application. Chat preferences are
 * cleared before each test. The chat test then sets the screen display between pushes, showing
 * that where the member is decides whether a chat push also notifies.
 */
package notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.preferences.ChatPreferences
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.ParsePushBroadcastReceiver
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.ScreenDisplay

/** A Parse push arriving: general pushes (types 1 and 7) notify and raise the badge broadcast, chat pushes (type 2) update the chat. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter, so each use reads the current test application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = context.getSystemService(NotificationManager::class.java)

    @Before
    fun setUp() = ChatPreferences(context).clear()

    /**
     * Builds the JSON the receiver reads: an alert with a title and the body, and data with the
     * type, an idPush of 42, and the sender and origin. The sender and origin are quoted strings,
     * or JSON null when passed as null. For example, push(2, "Hola") carries identitySender "101"
     * and identityOrigin "201".
     */
    private fun push(type: Int, body: String, origin: String? = "201", sender: String? = "101") {
        val data = """{"alert":{"title":"Marta Ruiz","body":"$body"},
            "data":{"type":$type,"idPush":42,"identitySender":${sender?.let { "\"$it\"" }},"identityOrigin":${origin?.let { "\"$it\"" }}}}"""
        ParsePushBroadcastReceiver().onReceive(context, Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", data))
    }

    /**
     * broadcastIntents keeps every broadcast sent so far in the test, so counts grow across pushes
     * within one test.
     */
    private fun broadcasts(action: String) = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.filter { it.action == action }

    @Test
    fun aGeneralPushShowsANotificationThatOpensTheAppWithItsTypeMessageAndId() {
        push(1, "Nueva clase el sábado")

        // single() also checks that exactly one notification was posted.
        val shown = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Nueva clase el sábado", shown.extras.getCharSequence("android.text").toString())
        // On the general channel that the app created at its start
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notificationManager.getNotificationChannel(shown.channelId)!!.importance)
        // The content intent is a PendingIntent; its shadow gives back the Intent it wraps.
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("PUSH_TYPE_KEY", 0))
        assertEquals("Nueva clase el sábado", opened.getStringExtra("PUSH_MESSAGE"))
        assertEquals(42, opened.getIntExtra("PUSH_ID", 0))
        // The badge broadcast must carry THERE_NOTIFICATIONS as true for the new push.
        assertTrue(broadcasts("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION").single().getBooleanExtra("THERE_NOTIFICATIONS", false))

        push(7, "Encuesta nueva")
        // Type 7 posts a notification just like type 1.
        assertEquals(2, shadowOf(notificationManager).allNotifications.size)
    }

    @Test
    fun aChatPushUpdatesTheChatAndNotifiesOnlyAwayFromTheChat() {
        push(2, "¿Nos vemos mañana?")
        // The chat update broadcast carries the whole ParseNotification, whose alert body is the
        // message.
        val update = broadcasts("com.Zaltalin.TgApp.NEW_MESSAGE").single()
        @Suppress("DEPRECATION")
        assertEquals("¿Nos vemos mañana?", update.getParcelableExtra<ParseNotification>("NEW_MESSAGE")!!.alert.body)
        val shown = shadowOf(notificationManager).allNotifications.single()
        // Away from the chat, tapping the notification opens the conversation.
        assertEquals(ConversationActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        // On the chat's own channel that the app created at its start
        assertEquals(NotificationManager.IMPORTANCE_MAX, notificationManager.getNotificationChannel(shown.channelId)!!.importance)

        // On the chat list the list itself is updated: no notification
        ChatPreferences(context).setScreenDisplay(ScreenDisplay.MAIN_CHAT)
        push(2, "¿Sigues ahí?")
        // The chat list still gets its update broadcast, but the notification count stays at one.
        assertEquals(2, broadcasts("com.Zaltalin.TgApp.NEW_MESSAGE").size)
        assertEquals(1, shadowOf(notificationManager).allNotifications.size)

        // In another conversation it is shown; in this one it is not
        ChatPreferences(context).setScreenDisplay(ScreenDisplay.CONVERSATION, "203")
        push(2, "Hola")
        assertEquals(2, shadowOf(notificationManager).allNotifications.size)
        // 201 matches the push's identityOrigin, so this conversation counts as the open one and
        // nothing new is posted.
        ChatPreferences(context).setScreenDisplay(ScreenDisplay.CONVERSATION, "201")
        push(2, "Hola otra vez")
        assertEquals(2, shadowOf(notificationManager).allNotifications.size)
    }

    @Test
    fun otherPushTypesAndUnreadablePushesAreIgnored() {
        push(3, "Sin tipo conocido")
        // An unrelated broadcast must not post anything.
        context.sendBroadcast(Intent("x"))
        // A payload that is not JSON must post nothing; any exception thrown here would fail the
        // test.
        ParsePushBroadcastReceiver().onReceive(context, Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", "not json"))
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
        assertTrue(broadcasts("com.Zaltalin.TgApp.NEW_MESSAGE").isEmpty())
    }
}
