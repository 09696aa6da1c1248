package chat

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.repository.SettingsRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.fragments.NavChatFragment
import com.zalnerix.common.entities.api.SettingsData
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.repository.LoginRepository
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The device is online: the app's CacheInterceptor sends GETs to the network only when the active network has internet. */
fun goOnline() = launcher.deviceOnline()

/** Signs a member in through the app's LoginRepository, as the sign-in screen does, so later calls carry their token. */
fun signIn(email: String, password: String): Account {
    goOnline()
    val login = GlobalContext.get().get<LoginRepository>()
    val result = runBlocking { login.loginAppList(email, password) }
    check(result is Resource.Success) { "sign-in failed: $result" }
    @Suppress("UNCHECKED_CAST")
    val account = ((result as Resource.Success).data as List<Account>).first()
    login.saveLoginData(account)
    GlobalContext.get().get<CenterPreferences>().centerId = account.centerId
    return account
}

/** Runs the main looper until [done] holds (the view models post from Dispatchers.IO back to main). */
fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The chat tab as the home screen hosts it (the centre's settings stored, as after sign-in), its list loaded:
 * the member's conversations, or the professionals when there are none. Taps [row] (0 is the header) and
 * returns the screen it opens.
 */
fun openFromChatTab(row: Int): Intent {
    val list = chatTab(row)
    var context = list.context
    while (context !is AppCompatActivity) context = (context as android.content.ContextWrapper).baseContext
    val activity = context
    list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    return shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
}

/** The chat tab's list as the home screen hosts it, once its row [row] is bound. */
fun chatTab(row: Int, host: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java).setup()): RecyclerView {
    val settings = GlobalContext.get().get<SettingsRepository>()
    settings.saveSettings((runBlocking { settings.fetchSettings() } as Resource.Success).data as SettingsData)
    val activity = host.get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavChatFragment()).commitNow()
    val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
    idleUntil { list.findViewHolderForAdapterPosition(row) != null }
    return list
}
