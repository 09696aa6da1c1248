/*
 * Offers a two-question custom poll to a signed-in member, starts HomeActivity and finds the
 * CustomPollDialog among all nested fragments. It answers the poll through the dialog's
 * RecyclerView rows. The send button in the footer row must stay disabled after one answer and
 * turn enabled after both. Sending must then store each chosen answer id on the test server.
 */
package questionnaires

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.CustomPollDialog
import backend.ClubServer
import backend.Json
import backend.PollStore
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workout.until

/** The diary's custom poll (type 0): one row a question; it is sent only once every question has an answer, with all of them. */
@RunWith(RobolectricTestRunner::class)
class CustomPollTest {

    @Test
    fun theCustomPollSendsOnlyWhenEveryQuestionIsAnsweredAndSendsEachAnswer() {
        // The device is set online before the poll is answered and sent to the server.
        launcher.deviceOnline()
        val account = signInThroughApp().pollsAsked()
        // Answer ids join the question id with 1 for Bien and 2 for Mal, so question 81 gives 811
        // and 812.
        fun question(id: Int, text: String) = """{"idQuestion":$id,"question":"$text","answers":[
            {"idAnswer":${id}1,"answer":"Bien","type":2,"icon":0},{"idAnswer":${id}2,"answer":"Mal","type":2,"icon":0}]}"""
        PollStore.offer(ClubServer.data, Json.parse("""{"idPoll":8,"typePoll":0,"infoDetail":null,
            "questions":[${question(81, "¿Qué tal la sala?")},${question(82, "¿Y el vestuario?")}]}""").asJsonObject)

        val screen = launcher.Screen.start(HomeActivity::class.java)
        // Walks every fragment and its children depth first, since the dialog may be nested under
        // another fragment.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val dialog = all((screen.activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<CustomPollDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_custom_poll)
        // Collects every RadioButton under a view, at any depth.
        fun radios(v: View): List<RadioButton> = if (v is RadioButton) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { radios(g.getChildAt(it)) } } ?: emptyList()
        fun answer(row: Int, text: String) = radios(list.findViewHolderForAdapterPosition(row)!!.itemView).single { it.text == text }.performClick()
        // The questions sit at rows 1 and 2 and the footer at row 3, and all of them must be laid
        // out for findViewHolderForAdapterPosition to return them.
        val send = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<Button>(R.id.btn_footer_custom_poll_send)

        answer(1, "Mal")
        screen.settle()
        // With question 82 still unanswered, the button stays disabled.
        assertFalse(send.isEnabled)
        answer(2, "Bien")
        screen.settle()
        assertTrue(send.isEnabled)
        send.performClick()
        until("both answers on the server") { PollStore.answers(ClubServer.data, account.idUser).size == 2 }
        // Mal on 81 gives 812 and Bien on 82 gives 821, one entry per question.
        assertEquals(mapOf(81 to 812, 82 to 821), PollStore.answers(ClubServer.data, account.idUser))
    }
}
