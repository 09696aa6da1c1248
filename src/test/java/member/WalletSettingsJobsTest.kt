package member

import android.app.Application
import app.api2.ChangePasswordApi
import app.common.result.Resource
import app.network.api.HeaderPostApi
import app.network.api2.LanguageApi
import app.network.api2.ResourceDeleteApi
import app.preferences.SettingsPreferences
import app.repository.ChangeLanguageRepository
import app.repository.ChangePasswordRepository
import app.repository.DataDownloadSettingsRepository
import app.settings.repository.DeleteAccountRepository
import backend.ClubServer
import kotlinx.coroutines.runBlocking
import loyalty.LoyaltyApi
import loyalty.LoyaltyRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import wallet.WalletApi
import wallet.WalletRepository
import wallet.plans.UserNameViewModel
import app.repository.CentersRepository

/** Wallet, loyalty points and the settings that reach the server (language, password, data, account). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletSettingsJobsTest {

    private lateinit var session: MemberSession

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
    }

    @After
    fun tearDown() = ClubServer.stop()

    @Test
    fun memberSeesCreditsPlanAndLoyaltyPoints() = runBlocking {
        val wallet = (WalletRepository(session.context, session.api<WalletApi>()).getWalletInfo() as Resource.Success).data
        assertEquals(12, wallet.memberInfo.amountCredits)
        assertEquals("Plan Premium", wallet.subscription.subscriptionMember?.name)
        val points = LoyaltyRepository(session.context, session.api<LoyaltyApi>(), session.loginRepository).getUserPoints()
        assertEquals(1200, (points as Resource.Success).data.userPoints)
        val names = UserNameViewModel(session.settingsRepository, CentersRepository(session.context, session.centerPreferences, session.loginPreferences))
        assertEquals("Ana García", names.formatFullName())
    }

    @Test
    fun languageChangeIsKept() = runBlocking {
        val languages = ChangeLanguageRepository(session.context, session.api<LanguageApi>(), session.settingsRepository,
            session.loginPreferences, session.centerPreferences)
        assertEquals("en", languages.getSavedLanguageCode())
        val german = (languages.getLanguages() as Resource.Success).data.single { it.codeLanguage == "de" }
        assertTrue(languages.saveLanguages(german.idLanguage) is Resource.Success)
        session.settingsRepository.updateSettings()
        assertEquals("de", languages.getSavedLanguageCode())
    }

    @Test
    fun passwordChangesOnlyWithTheRightOldOne() = runBlocking {
        val passwords = ChangePasswordRepository(session.context, session.api<ChangePasswordApi>(),
            SettingsPreferences(session.context), session.centerPreferences, session.loginPreferences)
        val wrong = (passwords.changePassword("nope", "nueva123") as Resource.Success).data
        assertTrue(wrong.d.d.contains("\"false\""))
        val right = (passwords.changePassword("ana12345", "nueva123") as Resource.Success).data
        assertTrue(right.d.d.contains("\"true\""))
        assertEquals("nueva123", ClubServer.data.member(101)!!.password)
    }

    @Test
    fun dataDownloadMailsTheDataAndDeleteRemovesTheAccountOnceConfirmed() = runBlocking {
        val download = DataDownloadSettingsRepository(session.context, session.api<HeaderPostApi>())
        assertTrue(download.downloadMyData() is Resource.Success)
        assertTrue(ClubServer.data.outbox.last().text.contains("ana@example.com"))
        assertTrue(DeleteAccountRepository(session.context, session.api<ResourceDeleteApi>()).deleteAccount() is Resource.Success)
        // The account goes once the member follows the mailed confirmation link
        assertTrue(ClubServer.data.member(101) != null)
        assertEquals(200, (java.net.URL(ClubServer.data.outbox.last().text).openConnection() as java.net.HttpURLConnection).responseCode)
        assertNull(ClubServer.data.member(101))
    }
}
