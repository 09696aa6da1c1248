package diary

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.diary.listeners.CustomPollDialog
import backend.ClubServer
import backend.Json
import backend.PollStore
import backend.holdsExternalActivity
import com.zalnerix.home.HomeActivity
import launcher.Screen
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diary tab after sign-in: a custom poll is answered in its dialog, and an external activity the member holds opens from its row. */
@RunWith(RobolectricTestRunner::class)
class DiaryJobsScreenTest {

    private fun poll(manager: FragmentManager): CustomPollDialog? =
        manager.fragments.firstNotNullOfOrNull { it as? CustomPollDialog ?: poll(it.childFragmentManager) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aCustomPollIsAnsweredInItsDialog() {
        val account = signInThroughApp()
        PollStore.done(ClubServer.data, account.idUser) += listOf(1, 2)
        val answers = { q: Int -> """[{"idAnswer":${q}1,"answer":"Yes $q","type":2,"icon":0},{"idAnswer":${q}2,"answer":"No $q","type":2,"icon":0}]""" }
        PollStore.offer(ClubServer.data, Json.parse("""{"idPoll":9,"typePoll":0,"infoDetail":null,"questions":[
            {"idQuestion":91,"question":"Did you like the class?","answers":${answers(91)}},
            {"idQuestion":92,"question":"Would you come again?","answers":${answers(92)}}]}""").asJsonObject)
        val screen = Screen.start(HomeActivity::class.java)
        val dialog = checkNotNull(poll((screen.activity as HomeActivity).supportFragmentManager)) { "no poll dialog:\n" + screen.text() }
        val shown = views(dialog.requireView())
        assertTrue(shown.any { (it as? TextView)?.text.toString() == "Would you come again?" })
        shown.filterIsInstance<RadioButton>().filter { it.text.startsWith("Yes") || it.text == "No 92" }.forEach { it.performClick() }
        screen.settle()
        val send = shown.filterIsInstance<Button>().single { it.id == com.proyecto.zapopanalcubo.R.id.btn_footer_custom_poll_send }
        assertTrue(send.isEnabled)
        send.performClick()
        screen.settle()
        assertEquals(mapOf(91 to 911, 92 to 922), PollStore.answers(ClubServer.data, account.idUser))
        checkNotNull(screen.find("rv_diary")) { "the diary does not show after the poll" }
    }

    @Test
    fun anExternalActivityOpensFromItsDiaryRow() {
        signInThroughApp()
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
}
