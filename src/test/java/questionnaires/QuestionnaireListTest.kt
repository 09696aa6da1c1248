/*
 * Checks the questionnaire list activity and the ways into and out of it, under Robolectric
 * against the test server. The list test adds a second form to the server's QuestionnaireStore
 * next to the seeded one and marks it completed for the member. It waits for the adapter to hold
 * both, lays the RecyclerView out so its rows exist, checks the rows' labels, and checks that a
 * tap moves the activity's NavHostFragment to the form. The other tests tap the header buttons and
 * the centre tab's menu, then read the next started activity from the shadows.
 */
package questionnaires

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.ClubServer
import backend.Json
import backend.QuestionnaireStore
import com.proyecto.zapopanalcubo.R
import com.zalnerix.center.ui.NavCenterFragment
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import com.zalnerix.settings.ui.SettingsActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workout.until

/** The questionnaire list, opened from the centre's menu, shows the club's questionnaires (the seed's and any other), marks the answered ones, and a row opens its form. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireListTest {

    @Test
    fun theListShowsTheQuestionnairesAndARowOpensItsForm() {
        launcher.deviceOnline()
        val account = signInThroughApp()
        val store = QuestionnaireStore.of(ClubServer.data)
        // An empty form 7 gives the list a second row next to the seeded questionnaire.
        store.forms[7] = Json.parse("""{"id":7,"title":"Health","blocks":[]}""").asJsonObject
        // A completion date for this member and form 7 is what makes its row count as answered.
        store.completedOn[account.idUser to 7] = "2026-12-01T10:00:00"

        val activity = Robolectric.buildActivity(QuestionnairesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_questionnaires)
        // Rows arrive asynchronously; the wait is for exactly two.
        until("the questionnaires") { (list.adapter?.itemCount ?: 0) == 2 }
        // Unspecified measure specs (0), then a fixed 1080x1920 layout, create the view holders;
        // without them findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Answered first; an answered row offers its answers, the other one to answer.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Health", first.findViewById<TextView>(R.id.tv_questionnaire_name).text.toString())
        assertEquals(activity.getString(R.string.txt_show_answers), first.findViewById<TextView>(R.id.tv_questionnaire_status).text.toString())
        // The club's questionnaire from the seed, still to answer; its row opens its form.
        assertEquals("Salud", second.findViewById<TextView>(R.id.tv_questionnaire_name).text.toString())
        assertEquals(activity.getString(R.string.txt_answer), second.findViewById<TextView>(R.id.tv_questionnaire_status).text.toString())

        // The tap navigates inside this activity rather than starting another one.
        second.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment3) as NavHostFragment
        assertEquals(R.id.questionnaire_fragment, host.navController.currentDestination?.id)
        // Collects the text of every TextView under a view, depth first.
        fun View.texts(): List<String> = listOfNotNull((this as? TextView)?.text?.toString()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList())
        // The decor view is measured and laid out again on every check, so the form's pages bind
        // once they have loaded.
        until("the form's first question") { activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }.texts().contains("¿Fumas?") }
    }

    @Test
    fun theListsSettingsButtonOpensTheSettingsAndItsBackArrowLeaves() {
        launcher.deviceOnline()
        signInThroughApp()
        val activity = Robolectric.buildActivity(QuestionnairesActivity::class.java).setup().get()
        val buttons = activity.findViewById<HeaderAssistant>(R.id.header_select_questionnaires).headerAssistantBinding
        // Both buttons show an image, not a blank spot.
        assertTrue(buttons.rightImage.drawable != null && buttons.leftImage.drawable != null)
        buttons.rightImage.performClick()
        // The start may be recorded on the activity or on the application, so both shadows are
        // asked.
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started?.component?.className)
        buttons.leftImage.performClick()
        // The left button finishes the activity instead of navigating.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCentresQuestionnairesOptionOpensTheQuestionnaires() {
        // A plain AppCompatActivity hosts the centre fragment, with no home screen around it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        signInThroughApp()
        // The centre tab, as the home screen hosts it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NavCenterFragment()).commitNow()
        val grid = activity.findViewById<GridView>(R.id.grid_main_center)
        until("the centre's menu") { (grid.adapter?.count ?: 0) > 0 }
        // The GridView is never laid out, so each option's view is built straight from the adapter
        // and the one labelled Questionnaires is picked; single fails on none or several.
        val option = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) }
            .single { it.findViewById<TextView>(R.id.tv_option_menu).text.toString() == "Questionnaires" }
        option.performClick()
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(QuestionnairesActivity::class.java.name, started?.component?.className)
    }
}
