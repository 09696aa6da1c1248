package member

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api2.ExternalAppApi
import app.repository.CentersRepository
import app.repository.ExternalAppRepository
import app.wallet.LoyaltyFragment
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import loyalty.LoyaltyApi
import loyalty.LoyaltyRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import wallet.plans.LoyaltyViewModel

/** The wallet's points tab: LoyaltyFragment shows the member's points and centre, and enables redeeming once the loyalty app is known. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyScreenTest {

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun pointsTabShowsThePointsAndTheCentre() {
        val session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        val centers = CentersRepository(session.context, session.centerPreferences, session.loginPreferences)
        startKoin {
            modules(module {
                viewModel {
                    LoyaltyViewModel(centers, LoyaltyRepository(session.context, session.api<LoyaltyApi>(), session.loginRepository),
                        ExternalAppRepository(session.context, session.loginRepository, session.api<ExternalAppApi>()))
                }
            })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 0x7f0f0002 }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, LoyaltyFragment()).commitNow()

        val root = activity.window.decorView
        val points = root.findViewById<TextView>(R.id.tv_wallet_points_loyalty)
        val content = root.findViewById<View>(R.id.frame_content)
        val deadline = System.currentTimeMillis() + 10_000
        while ((points.text.isEmpty() || content.visibility != View.VISIBLE) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals("1200", points.text.toString())
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.frame_loading).visibility)
        assertTrue(root.findViewById<Button>(R.id.btn_wallet_redeem_points).isEnabled)
        assertEquals(activity.getString(R.string.txt_loyalty_center_name, centers.getCenterName()),
            root.findViewById<TextView>(R.id.tv_wallet_center_loyalty).text.toString())
    }
}
