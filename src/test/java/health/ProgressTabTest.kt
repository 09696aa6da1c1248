package health

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.ClubServer
import backend.HealthStore
import backend.Json
import com.proyecto.zapopanalcubo.R
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile's progress tab: the centre's health tests as options and the last weight; an option opens its test. */
@RunWith(RobolectricTestRunner::class)
class ProgressTabTest {

    @Test
    fun theProgressTabListsTheCentresTestsShowsTheLastWeightAndOpensATest() {
        ClubServer.start()
        val luis = ClubServer.data.membersByEmail("luis@example.com").first()
        HealthStore.weighings(ClubServer.data, luis.idUser) +=
            Json.parse("""{"id":41,"date":"2026-01-10T08:00:00Z","weight":80.5,"source":"scale"}""").asJsonObject
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        screen.step("click:action_profile")

        val options = screen.activity.findViewById<LinearLayout>(R.id.layout_process_profile_buttons)
        val names = (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(R.id.tv_name_option).text.toString() }
        // The centre offers every test; they come in the app's order, under the centre's names.
        assertEquals(listOf("Nutritional analysis", "PAR-Q", "Tracking", "Measurements", "Strength", "Blood pressure",
            "Flexibility", "Cooper", "Rockport", "VO2 max", "Microfit"), names)
        val lastWeight = screen.activity.findViewById<View>(R.id.ly_profile_progress_last_weight)
        assertEquals("80.5 kg", lastWeight.findViewById<TextView>(R.id.tv_info_rectangle_left_middle).text.toString())
        // The weighing history card is named as the weighing history option is.
        assertEquals(screen.activity.getString(R.string.txt_weiging_history_title), screen.activity.findViewById<View>(R.id.btn_profile_weighing_history)
            .findViewById<TextView>(R.id.tv_name_option).text.toString())

        // The "record my weight" card opens the form for a weighing entered by hand; back returns to the tab.
        screen.step("press:text=" + screen.activity.getString(R.string.txt_record_my_weight))
        assertEquals(ManualRegisterWeightActivity::class.java, screen.activity.javaClass)
        screen.step("back")

        options.getChildAt(names.indexOf("Cooper")).findViewById<View>(R.id.cardview_item_option).performClick()
        screen.settle()
        val test = screen.activity as HealthTestActivity
        assertEquals(R.id.cooper_fragment, test.navController.currentDestination?.id)
    }
}
