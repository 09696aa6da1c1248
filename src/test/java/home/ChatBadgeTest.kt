package home

import android.content.Intent
import backend.ClubServer
import backend.add
import backend.chat
import com.Zaltalin.TgApp.ParsePushBroadcastReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import member.signInThroughApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import workout.until

/** The home bar's chat badge: shown while a conversation has unread messages, raised again by a chat push. */
@RunWith(RobolectricTestRunner::class)
class ChatBadgeTest {

    @Test
    fun anUnreadMessageShowsTheChatBadgeAndAChatPushRaisesItAgain() {
        val account = signInThroughApp()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val badge = home.findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).getOrCreateBadge(R.id.action_chat)
        until("the chat badge for the professional's unread message") { badge.isVisible }

        // Read elsewhere: the chat list asks for the badge again and it goes
        val conversation = synchronized(ClubServer.data) { ClubServer.data.chat().conversations.single { it.member == account.idUser } }
        synchronized(ClubServer.data) { conversation.readIndex = conversation.messages.last().index }
        home.sendBroadcast(Intent("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE"))
        until("no chat badge") { !badge.isVisible }

        // The professional writes and the chat push arrives
        synchronized(ClubServer.data) { conversation.add(conversation.staff.toString(), "¿Vienes el jueves?") }
        val push = """{"alert":{"title":"Marta Ruiz","body":"¿Vienes el jueves?"},
            "data":{"type":2,"idPush":43,"identitySender":"${account.idUser}","identityOrigin":"${conversation.id}"}}"""
        ParsePushBroadcastReceiver().onReceive(home, Intent("com.parse.push.intent.RECEIVE").putExtra("com.parse.Data", push))
        until("the chat badge again") { badge.isVisible }
    }
}
