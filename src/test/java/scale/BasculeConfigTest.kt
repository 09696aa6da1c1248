package scale

import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.callbacks3.BasculeItemClickListener
import backend.ClubServer
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R
import com.zalnerix.settings.ui.BasculeConfigFragment
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scale profile settings: the stored profile is shown, and a valid gender choice is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class BasculeConfigTest {

    @Test
    fun choosingAGenderEnablesSaveAndTheServerKeepsIt() {
        val account = signInThroughApp()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 0x7f0f0003 }
        activity.setContentView(container)
        val fragment = BasculeConfigFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()

        val save = activity.findViewById<Button>(R.id.btn_settings_bascule_save_data_access)
        assertEquals("1990-04-12", activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_date_information).text.toString())
        // Ana's stored gender (1, a woman) is chosen, so saving is on from the start.
        assertEquals(1, fragment.genderIndex)
        assertTrue(save.isEnabled)

        BasculeItemClickListener(fragment).onItemClick(null, null, 0, 0L)
        assertTrue(save.isEnabled)
        save.performClick()

        val member = ClubServer.data.member(account.idUser)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (member.gender != 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, member.gender)
        while (activity.findViewById<FrameLayout>(R.id.frame_loading).visibility != android.view.View.GONE &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(android.view.View.GONE, activity.findViewById<FrameLayout>(R.id.frame_loading).visibility)
    }
}
