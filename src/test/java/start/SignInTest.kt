/*
 * Signs in through the LoginRepository from the Koin global context, against ClubServer started
 * before each test. A right password gives one Account per centre, all for the same user and each
 * with a token, and TokenListPreferences then reports multi-account. A wrong password gives
 * Resource.Failure carrying the server's ErrorData.
 */
package start

import app.common.result.Resource
import app.preferences.TokenListPreferences
import app.repository.LoginRepository
import backend.ClubServer
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Sign-in through the app's own LoginRepository and Retrofit client (from App's Koin modules) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() {
        ClubServer.start()
        launcher.deviceOnline()
    }

    @Test
    fun goodPasswordGivesOneAccountPerCentre() {
        val repository = GlobalContext.get().get<LoginRepository>()
        val result = runBlocking { repository.loginAppList("ana@example.com", "ana12345") }
        assertTrue(result is Resource.Success)
        @Suppress("UNCHECKED_CAST")
        val accounts = (result as Resource.Success).data as List<Account>
        // Sorting keeps the check independent of the order the server lists centres in: two
        // accounts, for centre ids 1 and 2.
        assertEquals(listOf(1, 2), accounts.map { it.centerId }.sorted())
        assertTrue(accounts.all { it.idUser == 101 && it.token.isNotEmpty() })
        assertTrue(GlobalContext.get().get<TokenListPreferences>().isMultiAccount())
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersError() {
        val repository = GlobalContext.get().get<LoginRepository>()
        val result = runBlocking { repository.loginAppList("ana@example.com", "wrong") }
        assertTrue(result is Resource.Failure)
        // The failure holds the server's ErrorData, not a local exception, with code 1.
        assertEquals(1, ((result as Resource.Failure).data as ErrorData).code)
    }
}
