package diary

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The diet screen as the diary opens it for a member with no diet yet: it goes straight to the generation form. */
@RunWith(RobolectricTestRunner::class)
class DietScreenTest {

    @Before
    fun setUp() {
        signInThroughApp()
    }

    @Test
    fun withNoDietYetTheGenerationFormOpens() {
        val context = RuntimeEnvironment.getApplication()
        // What the diary sends when the member has no diet and may create one.
        val intent = Intent(context, DietActivity::class.java).putExtra("dietDay", DietViewData(isBlocked = false, isTmpBlocked = true))
        val activity = Robolectric.buildActivity(DietActivity::class.java, intent).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val host = activity.findViewById<View>(R.id.fragmentNavHost)
        val form = activity.findViewById<View>(R.id.btn_diet_generate_diet)
        assertEquals(R.id.generate_diet_fragment, Navigation.findNavController(form).currentDestination?.id)
        assertEquals(View.VISIBLE, host.visibility)
        // The form's buttons say what they do; its weight field and dropdowns are labelled
        assertTrue(listOf(R.id.btn_diet_generate_diet, R.id.btn_diet_generate_cancel).all { activity.findViewById<TextView>(it).text.isNotBlank() } &&
            listOf(R.id.et_diet_generate_weight, R.id.spinner_activity_level, R.id.spinner_objective, R.id.spinner_when_training).all { !activity.findViewById<TextView>(it).hint.isNullOrBlank() })
    }
}
