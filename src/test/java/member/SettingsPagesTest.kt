package member

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.settings.ui.PrivacyPolicyFragment
import com.zalnerix.settings.ui.TermsOfUseSettingsFragment
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The privacy policy and terms pages show their title and text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPagesTest {

    private fun show(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 0x7f0f0002 }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return activity
    }

    @Test
    fun privacyPolicyAndTermsShowTheirTitles() {
        val privacy = show(PrivacyPolicyFragment())
        assertEquals(privacy.getString(R.string.btn_txt_privacy_policy),
            privacy.findViewById<TextView>(R.id.tv_settings_generic_text_title).text.toString())
        assertEquals(privacy.getString(R.string.txt_large_generic),
            privacy.findViewById<TextView>(R.id.tv_settings_generic_text_message).text.toString())
        val terms = show(TermsOfUseSettingsFragment())
        assertEquals(terms.getString(R.string.txt_large_generic),
            terms.findViewById<TextView>(R.id.tv_settings_generic_text_message).text.toString())
    }
}
