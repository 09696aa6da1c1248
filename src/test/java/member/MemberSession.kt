/*
 * Builds a Retrofit client aimed at ClubServer's port on the local host. Its constructor signs a
 * member in through the app's LoginRepository and SettingsRepository. The OkHttp client's
 * HeaderInterceptor is given the same LoginPreferences and CenterPreferences objects that the
 * repositories write during init. Tests then call api() for any other Retrofit interface on this
 * same client.
 */
package member

import android.content.Context
import app.api2.LoginApi
import app.api2.SettingsApi
import app.common.result.Resource
import app.network2.HeaderInterceptor
import app.preferences.AccountsPreferences
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import app.preferences.TokenListPreferences
import app.repository.LoginRepository
import app.repository.SettingsRepository
import backend.ClubServer
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.runBlocking
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A member signed in through the app's own login and settings repositories, against the server stand-in. */
class MemberSession(val context: Context, email: String, password: String) {
    val loginPreferences = LoginPreferences(context)
    val centerPreferences = CenterPreferences(context)
    val retrofit: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${ClubServer.port}/")
        .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(loginPreferences, centerPreferences)).build())
        .addCallAdapterFactory(ErrorCallAdapterFactory(0))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    val loginRepository = LoginRepository(context, retrofit.create(LoginApi::class.java), TokenListPreferences(context), loginPreferences, AccountsPreferences(context))
    val settingsRepository = SettingsRepository(context, retrofit.create(SettingsApi::class.java), SettingsPreferences(context), loginPreferences, centerPreferences)

    init {
        // runBlocking makes the constructor wait for login and settings, so the session is ready
        // once built. A failed login or settings fetch throws a ClassCastException at the
        // Resource.Success cast.
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            val accounts = (loginRepository.loginAppList(email, password) as Resource.Success).data as List<Account>
            // The first account returned is kept. The centre is then set to 1, whatever that
            // account's centre is, before settings are fetched.
            loginRepository.saveLoginData(accounts.first())
            centerPreferences.centerId = 1
            settingsRepository.saveSettings((settingsRepository.fetchSettings() as Resource.Success).data as SettingsData)
        }
    }

    /**
     * The reified T lets callers write api<SomeApi>() and get an implementation on this session's
     * client and interceptor.
     */
    inline fun <reified T> api(): T = retrofit.create(T::class.java)
}
