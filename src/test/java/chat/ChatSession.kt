package chat

import android.os.Looper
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
