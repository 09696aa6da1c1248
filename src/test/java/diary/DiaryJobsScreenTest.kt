package diary

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.poll.PollFaceDialogFragment
import app.diary.listeners.CustomPollDialog
import backend.ClubServer
import backend.PollStore
import backend.holdsExternalActivity
import com.google.android.material.slider.Slider
import com.zalnerix.home.HomeActivity
import launcher.Screen
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diary tab after sign-in: the centre's polls are answered in their dialogs on the first start, and an external activity the member holds opens from its row. */
@RunWith(RobolectricTestRunner::class)
class DiaryJobsScreenTest {

    private fun <T : Fragment> dialog(manager: FragmentManager, type: Class<T>): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else dialog(it.childFragmentManager, type) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theCentresPollsAreAskedOnTheFirstStartThenTheDayShows() {
        val account = signInThroughApp()
        val screen = Screen.start(HomeActivity::class.java)
        val fragments = (screen.activity as HomeActivity).supportFragmentManager
        // the centre's score, on its slider
        val score = views(checkNotNull(dialog(fragments, PollFaceDialogFragment::class.java)) { "no score poll:\n" + screen.text() }.requireView())
        score.filterIsInstance<Slider>().single().value = 8f
        score.single { it.id == com.proyecto.zapopanalcubo.R.id.btn_diary_poll_face_send }.performClick()
        screen.settle()
        // then whether the member would recommend it, in the custom poll
        val dialog = checkNotNull(dialog(fragments, CustomPollDialog::class.java)) { "no custom poll:\n" + screen.text() }
        val shown = views(dialog.requireView())
        assertTrue(shown.any { (it as? TextView)?.text.toString() == "¿Recomendarías el centro a un amigo?" })
        shown.filterIsInstance<RadioButton>().single { it.text == "Sí" }.performClick()
        screen.settle()
        shown.filterIsInstance<Button>().single { it.id == com.proyecto.zapopanalcubo.R.id.btn_footer_custom_poll_send }.performClick()
        screen.settle()
        assertEquals(mapOf(11 to 119, 21 to 211), PollStore.answers(ClubServer.data, account.idUser))
        checkNotNull(screen.find("rv_diary")) { "the diary does not show after the polls" }
    }

    @Test
    fun anExternalActivityOpensFromItsDiaryRow() {
        signInThroughApp().pollsAsked()
        val screen = Screen.start(HomeActivity::class.java)
        var row: View = checkNotNull(screen.find("text=Pilates online")) { "the web class is not in the diary:\n" + screen.text() }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        screen.settle()
        assertEquals("Pilates online", (screen.find("tv_external_activity_title") as TextView).text.toString())
        assertEquals("Marta Ruiz", (screen.find("tv_external_activity_row4") as TextView).text.toString())
        checkNotNull(screen.find("btn_cancel_external_activity"))
        val member = ClubServer.data.membersByEmail("ana@example.com").single()
        assertTrue(ClubServer.data.holdsExternalActivity(member, 501))
    }

    @Test
    fun aServiceOpensFromItsDiaryRow() {
        signInThroughApp().pollsAsked()
        val screen = Screen.start(HomeActivity::class.java)
        screen.step("press:text=Nutrition advice")
        checkNotNull(screen.find("layout_content")) { "the service stays loading:\n" + screen.text() }
        assertNull(screen.find("frame_loading"))
    }
}
