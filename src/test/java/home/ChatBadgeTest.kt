package home

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.home.HomeViewModel
import backend.ClubServer
import backend.add
import backend.chat
import com.Zaltalin.TgApp.ParsePushBroadcastReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.Job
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
        // The checks of the screen's start (create and resume) are answered before the message is read elsewhere
        val checks = (home.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(home) as Lazy<*>).value as HomeViewModel
        until("the chat badge for the professional's unread message") { badge.isVisible && checks.viewModelScope.coroutineContext[Job]!!.children.none() }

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
