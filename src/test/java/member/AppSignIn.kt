package member

import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * Signs ana (or the member [email]) in through the repositories that App's Koin builds, keeping her account, centre and its settings as sign-in
 * does, with the server stand-in running and the device online; at her first centre, or at [centre].
 */
fun signInThroughApp(email: String = "ana@example.com", password: String = "ana12345", centre: Int? = null): Account {
    backend.ClubServer.start()
    launcher.deviceOnline()
    val koin = GlobalContext.get()
    val login = koin.get<LoginRepository>()
    val account = ((runBlocking { login.loginAppList(email, password) } as Resource.Success).data as List<*>)
        .map { it as Account }.first { centre == null || it.centerId == centre }
    login.saveLoginData(account)
    koin.get<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName))
    val settings = koin.get<SettingsRepository>()
    settings.saveSettings((runBlocking { settings.fetchSettings() } as Resource.Success).data as SettingsData)
    return account
}

/** Ends the seed's two polls for [this] member, which the diary asks on its first start before it lists the day. */
fun Account.pollsAsked(): Account = also { backend.PollStore.done(backend.ClubServer.data, idUser) += listOf(1, 2) }
