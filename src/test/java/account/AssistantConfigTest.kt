package account

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.repository.SettingsRepository
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.settings.ui.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The settings' assistant page (where the centre offers it): its switch shows the member's choice, and turning it is kept in their settings. */
@RunWith(RobolectricTestRunner::class)
class AssistantConfigTest {

    @Test
    fun turningTheAssistantSwitchIsKept() {
        // The centre offers the assistant (the seed centre does not)
        ClubServer.data.settingsTemplate.getAsJsonObject("centerSettingAndPermission")
            .getAsJsonObject("centerPermission").addProperty("isActiveOnBoarding", true)
        member.signInThroughApp()
        val settings = GlobalContext.get().get<SettingsRepository>()
        val screen = launcher.Screen.start(SettingsActivity::class.java)
        screen.step("click:btn_settings_assistant_config")
        val switch = screen.find("switch_settings_assistant_config") as SwitchCompat
        assertFalse(switch.isChecked)

        switch.isChecked = true
        workout.until("the kept choice") { settings.getMemberPermission().isActiveOnBoarding }
        assertTrue(screen.activity.findViewById<TextView>(R.id.txt_assistant_config_message).text.isNotEmpty())
    }
}
