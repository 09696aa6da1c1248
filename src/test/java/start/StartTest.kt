/*
 * Drives the app's start under Robolectric with ClubServer running. MainActivity hosts the
 * LaunchFragment, and LaunchViewModel.checkLogin picks the next OnboardingStep from the stored
 * session or an app link. The login screen, driven through launcher.Screen by view ids, leads to
 * HomeActivity, to an error on the password field, or to an account picker when the member has two
 * centres. Stored sessions are set up beforehand through LoginRepository and CentersRepository
 * from the Koin global context.
 */
package start

import android.net.Uri
import android.os.Looper
import app.common.result.Resource
import app.onboarding.OnboardingStep
import app.repository.CentersRepository
import app.repository.LoginRepository
import backend.ClubServer
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.launch.ui.fragments.LaunchFragment
import kotlinx.coroutines.runBlocking
import launch.viewmodel.LaunchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The start: App and MainActivity bring up the launch screen, which sends a member without a session to sign in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        ClubServer.start()
        launcher.deviceOnline()
    }

    /**
     * Observes onboardingFragments before calling checkLogin so the first step posted is caught.
     * It then polls up to 50 times, each time idling the main looper for 100 ms of Robolectric
     * time and sleeping 50 ms of real time so background work can post. It returns null if no step
     * came within about 2.5 s of real time.
     */
    private fun stepAfterCheck(link: Uri? = null): OnboardingStep? {
        val viewModel = GlobalContext.get().get<LaunchViewModel>()
        var step: OnboardingStep? = null
        viewModel.onboardingFragments.observeForever { step = it }
        viewModel.checkLogin(RuntimeEnvironment.getApplication(), link)
        repeat(50) {
            if (step != null) return step
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return step
    }

    @Test
    fun mainActivityShowsTheLaunchScreen() {
        val activity = Robolectric.buildActivity(com.Zaltalin.TgApp.MainActivity::class.java).create().start().get()
        // The activity's first fragment is a host, and its child fragment manager holds the launch
        // screen.
        val host = activity.supportFragmentManager.fragments.first()
        assertTrue(host.childFragmentManager.fragments.first() is LaunchFragment)
    }

    @Test
    fun withoutASessionTheLaunchGoesToSignIn() {
        // Nothing has been signed in since setUp, so the check finds no session and goes to LOGIN.
        assertEquals(OnboardingStep.LOGIN, stepAfterCheck())
    }

    @Test
    fun withAStoredSessionTheLaunchGoesHome() {
        val login = GlobalContext.get().get<LoginRepository>()
        // Signs in, then stores the first account and its centre as the session that checkLogin is
        // expected to read back to go HOME.
        val result = runBlocking { login.loginAppList("ana@example.com", "ana12345") } as Resource.Success
        val account = (result.data as List<*>).first() as Account
        login.saveLoginData(account)
        GlobalContext.get().get<CentersRepository>().saveCenter(CentersData(account.centerId, account.centerName))
        assertEquals(OnboardingStep.HOME, stepAfterCheck())
    }

    @Test
    fun anAppsLinkWithCredentialsSignsInOnlyWhenNoMemberIsSignedIn() {
        fun link(email: String, password: String) = Uri.parse("app://launch?email=$email&password=$password")
        assertEquals(OnboardingStep.HOME, stepAfterCheck(link("luis@example.com", "luis12345")))
        val login = GlobalContext.get().get<LoginRepository>()
        // Kept to show that the second link does not replace the member signed in by the first.
        val luis = login.getStoredIdUser()
        // Another member's link leaves the session as it is.
        assertEquals(OnboardingStep.HOME, stepAfterCheck(link("ana@example.com", "ana12345")))
        assertEquals(luis, login.getStoredIdUser())
    }

    @Test
    fun signingInOnTheLoginScreenWithOneCentreStartsHome() {
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        screen.settle()
        assertTrue(screen.activity is com.zalnerix.home.HomeActivity)
    }

    @Test
    fun aWrongPasswordOnTheLoginScreenShowsTheError() {
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=wrong")
        screen.step("click:btn_login_sign_in")
        screen.settle()
        // The refusal is shown as the password field's TextInputLayout error and compared with the
        // txt_incorrect_login string.
        val layout = screen.activity.findViewById<com.google.android.material.textfield.TextInputLayout>(
            com.proyecto.zapopanalcubo.R.id.et_login_password_layout
        )
        assertEquals(screen.activity.getString(com.proyecto.zapopanalcubo.R.string.txt_incorrect_login), layout.error.toString())
    }

    @Test
    fun signingInWithTwoCentresAsksForTheAccountThenStartsHome() {
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=ana@example.com")
        screen.step("type:et_login_password=ana12345")
        screen.step("click:btn_login_sign_in")
        val rows = screen.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.proyecto.zapopanalcubo.R.id.rv_account_selector)
        assertEquals(3, rows.adapter!!.itemCount)
        // An account is picked through its row's click view before the access button leads to
        // HomeActivity.
        screen.step("click:item_login_click_account_selector")
        screen.step("click:btn_login_access_to_account")
        assertTrue(screen.activity is com.zalnerix.home.HomeActivity)
    }
}
