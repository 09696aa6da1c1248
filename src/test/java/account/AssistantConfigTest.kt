package account

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.network.api2.PropertyPermissionApi
import app.settings.repository.CheckPropertyPermissionRepository
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.settings.ui.AssistantConfigFragment
import member.MemberSession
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
import settings.viewmodel.AssistantConfigViewModel

/** The assistant setting: its switch shows the member's choice, and turning it changes it on the server and in the kept settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssistantConfigTest {

    private lateinit var session: MemberSession

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        startKoin {
            modules(module {
                viewModel {
                    AssistantConfigViewModel(
                        session.settingsRepository,
                        CheckPropertyPermissionRepository(session.context, session.loginRepository, session.api<PropertyPermissionApi>())
                    )
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun turningTheAssistantSwitchIsKept() {
        val before = session.settingsRepository.getMemberPermission().isActiveOnBoarding
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 0x7f0f0003 }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, AssistantConfigFragment()).commitNow()
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_settings_assistant_config)
        assertEquals(before, switch.isChecked)

        switch.isChecked = !before
        val deadline = System.currentTimeMillis() + 10_000
        while (session.settingsRepository.getMemberPermission().isActiveOnBoarding == before && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(!before, session.settingsRepository.getMemberPermission().isActiveOnBoarding)
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.txt_assistant_config_message).text.isNotEmpty())
    }
}
