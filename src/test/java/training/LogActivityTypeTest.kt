package training

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** Logging an activity on a calendar day starts by choosing between the centre's classes and a sport. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogActivityTypeTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLogScreenOffersClassesOrSportAndGoesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterLogsInCalendarActivity::class.java)
            .putExtra("timeInMillis", 1_700_000_000_000L)
        val activity = Robolectric.buildActivity(RegisterLogsInCalendarActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val screen = host.childFragmentManager.fragments.last()
        assertTrue(screen is TypeRegisterSportActivityFragment)
        assertEquals(R.id.typeRegisterSportActivityFragment, host.navController.currentDestination?.id)

        val shown = texts(screen.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Sport center classes", "Sport")))

        screen.requireView().findViewById<ToolbarComponent>(R.id.toolbar_component).getToolbarBinding().ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.registerActivityLogsBlankFragment, host.navController.currentDestination?.id)
    }
}
