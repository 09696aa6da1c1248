package home

import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.ContactDetailsCenterRepositoryImpl
import app.repository.LoginRepository
import app.repository.OptionsMenuRepositoryImpl
import backend.ClubServer
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ContactDetailsCenter
import com.zalnerix.common.entities.api.OptionsMenu
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The centre tab's information for a signed-in member: the centre's menu and its contact details, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CenterInformationTest {

    @Before
    fun setUp() {
        // The device is online: the app's cache interceptor sends GETs to the network only then.
        launcher.deviceOnline()
        ClubServer.start()
    }

    /**
     * Logs in as ana and picks her account at centerId (first throws if none matches). It saves
     * both the login and the centre, so later repository calls act for that centre.
     */
    private fun signInAt(centerId: Int) {
        val login = GlobalContext.get().get<LoginRepository>()
        val result = runBlocking { login.loginAppList("ana@example.com", "ana12345") } as Resource.Success
        val account = (result.data as List<*>).map { it as Account }.first { it.centerId == centerId }
        login.saveLoginData(account)
        GlobalContext.get().get<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName))
    }

    @Test
    fun theCentreMenuListsItsOptions() {
        signInAt(1)
        val result = runBlocking { GlobalContext.get().get<OptionsMenuRepositoryImpl>().getOptionsMenu() }
        // Rethrowing with result.error keeps the server failure as the cause, instead of a
        // ClassCastException at the next cast.
        if (result is Resource.Failure) throw AssertionError("menu request failed", result.error)
        val menu: OptionsMenu = (result as Resource.Success).data
        assertTrue(menu.highlightMenuOptions.any { it.idOption == 3 })
        // Every option, highlighted or secondary, must belong to centre 1, the one signed into.
        assertTrue((menu.highlightMenuOptions + menu.secondaryMenuOptions).all { it.idCenter == 1 })
    }

    @Test
    fun theCentreContactIsTheSelectedCentres() {
        signInAt(1)
        val result = runBlocking { GlobalContext.get().get<ContactDetailsCenterRepositoryImpl>().getContactDetailsCenter() }
        if (result is Resource.Failure) throw AssertionError("contact request failed", result.error)
        val contact: ContactDetailsCenter = (result as Resource.Success).data
        assertEquals("+34 910000001", contact.phone)
        assertEquals("norte@example.com", contact.email)
    }
}
