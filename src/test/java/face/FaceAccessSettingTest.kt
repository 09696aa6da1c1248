/*
 * Each test flips the centre's isActiveFacialRecognition flag in ClubServer's settings template,
 * signs in, builds SettingsActivity, and checks the btn_facial_id button: shown and starting
 * FaceRecognitionActivity when the flag is on, gone when it is off. setUp marks the device online
 * and starts ClubServer before every test, so each test edits a freshly started server.
 */
package face

import android.view.View
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import com.zalnerix.settings.ui.SettingsActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Face access in the member's settings: offered, and opening the face registry, only where the centre has it on. */
@RunWith(RobolectricTestRunner::class)
class FaceAccessSettingTest {

    @Before
    fun setUp() {
        launcher.deviceOnline()
        ClubServer.start()
    }

    /**
     * The flag is written before signInThroughApp and before the activity is built, so the sign-in
     * and the screen that follow both come after the chosen value is in place.
     */
    private fun settingsWithFaceAccess(on: Boolean): SettingsActivity {
        ClubServer.data.settingsTemplate.getAsJsonObject("centerSettingAndPermission").getAsJsonObject("centerPermission")
            .addProperty("isActiveFacialRecognition", on)
        signInThroughApp()
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    @Test
    fun withFaceAccessOnItsSettingOpensTheFaceRegistry() {
        val settings = settingsWithFaceAccess(true)
        val button = settings.findViewById<View>(R.id.btn_facial_id)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The start can be recorded on the activity or on the application, so the application's
        // queue is read when the activity's is empty.
        val started = shadowOf(settings).nextStartedActivity ?: shadowOf(settings.application).nextStartedActivity
        assertEquals(FaceRecognitionActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun withFaceAccessOffItsSettingIsNotOffered() {
        val settings = settingsWithFaceAccess(false)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.btn_facial_id).visibility)
    }
}
