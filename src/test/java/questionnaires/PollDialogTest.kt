/*
 * Drives the poll dialog under Robolectric against the test server. A poll is placed in the
 * server's PollStore, the PollsViewModel from Koin fetches it, and the dialog is either built from
 * it by hand or found where the home screen shows it. Each test signs in and offers the poll
 * first, then waits on the view model or the screen before touching any view. The main looper is
 * idled after show so the fragment transaction runs and the view exists. Answers are checked on
 * the server side, keyed by question id, not in the UI.
 */
package questionnaires

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.diary.viewmodel.PollsViewModel
import app.poll.PollDetailDialog
import backend.ClubServer
import backend.Json
import backend.PollStore
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.zalnerix.home.HomeActivity
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workout.until

/** A poll after a class: its dialog shows the class, and the face the member picks is sent to the club as the answer. */
@RunWith(RobolectricTestRunner::class)
class PollDialogTest {

    @Test
    fun theClassPollShowsTheClassAndSendsTheFacePicked() {
        val account = signInThroughApp().pollsAsked()
        // Five answer options with ids 701 to 705 and icons 1 to 5, so the option for face n has
        // id 700 + n.
        val faces = (1..5).joinToString(",") { """{"idAnswer":${700 + it},"answer":"Face $it","type":1,"icon":$it}""" }
        PollStore.offer(ClubServer.data, Json.parse("""{"idPoll":7,"typePoll":32,"infoDetail":{"name":"Yoga",
            "dateStart":"2026-12-12T09:00:00Z","dateEnd":"2026-12-12T10:00:00Z","roomName":"Room 1","staff":"Marta Ruiz"},
            "questions":[{"idQuestion":71,"question":"How was the class?","answers":[$faces]}]}""").asJsonObject)
        // The diary asks for the open poll and hands it to the dialog of its type with its callbacks (MainDiaryFragment.pollData).
        val polls = GlobalContext.get().get<PollsViewModel>()
        polls.requestSearchPollActive()
        // The search runs asynchronously; until polls the condition so currentPoll is read only
        // once it holds a value.
        until("the open poll") { polls.currentPoll.value != null }
        val poll = polls.currentPoll.value!!
        val dialog = PollDetailDialog().apply {
            // The first callback does nothing here, the second skips the poll through the view
            // model, and the third sends the picked answer.
            pollData = ResultPollData(poll, {}, { polls.requestSkipPoll(it) }, { polls.requestAnswerPoll(it) })
        }
        // A bare FragmentActivity is enough to host the dialog; setup drives it to resumed so that
        // show can commit.
        dialog.show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager, "POLL")
        // show only enqueues the transaction; idling the main looper runs it, after which
        // requireView no longer throws.
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        assertEquals("Yoga", view.findViewById<TextView>(R.id.tv_diary_dialog_with_details_class_name).text.toString())
        // The class's details rows are headed by their plain labels.
        assertEquals("Date", view.findViewById<TextView>(R.id.tv_diary_item_poll_detail_data_title).text.toString())
        // Rows are read by position: the fifth child of the details container is the room row, so
        // any change in row order breaks this lookup.
        val room = view.findViewById<ViewGroup>(R.id.ly_poll_detail_content).getChildAt(4)
        assertEquals("Room", room.findViewById<TextView>(R.id.tv_diary_item_poll_detail_data_title).text.toString())
        // The fourth face is picked, so the answer sent must be option 700 + 4 = 704.
        view.findViewById<View>(R.id.iv_start_4).performClick()
        view.findViewById<View>(R.id.btn_diary_dialog_with_details_send_poll).performClick()
        until("the answer on the server") { PollStore.answers(ClubServer.data, account.idUser)[71] == 704 }
        // Idled again so the dismissal that follows sending has run before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aClassPollWithNoEndTimeShowsOnlyTheStartTimeAsItsDuration() {
        signInThroughApp().pollsAsked()
        // There is no dateEnd in infoDetail, so only the start time can feed the duration row; the
        // answers list is empty.
        PollStore.offer(ClubServer.data, Json.parse("""{"idPoll":8,"typePoll":32,"infoDetail":{"name":"Pilates",
            "dateStart":"2026-12-12T09:00:00Z","roomName":"Room 2"},
            "questions":[{"idQuestion":81,"question":"How was the class?","answers":[]}]}""").asJsonObject)
        val polls = GlobalContext.get().get<PollsViewModel>()
        polls.requestSearchPollActive()
        until("the open poll") { polls.currentPoll.value != null }
        val dialog = PollDetailDialog().apply { pollData = ResultPollData(polls.currentPoll.value!!, {}, {}, {}) }
        dialog.show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager, "POLL")
        shadowOf(Looper.getMainLooper()).idle()

        // The row after the date: 09:00 UTC is 10:00 in the club's zone.
        val duration = dialog.requireView().findViewById<ViewGroup>(R.id.ly_poll_detail_content).getChildAt(2)
        assertEquals("Duration", duration.findViewById<TextView>(R.id.tv_diary_item_poll_detail_data_title).text.toString())
        assertEquals("10:00", duration.findViewById<TextView>(R.id.tv_diary_item_poll_detail_data_info).text.toString())
    }

    @Test
    fun closingTheClassPollShowsTheDiary() {
        signInThroughApp().pollsAsked()
        // Type 33 with a null infoDetail: a poll that carries no class details.
        PollStore.offer(ClubServer.data, Json.parse("""{"idPoll":9,"typePoll":33,"infoDetail":null,
            "questions":[{"idQuestion":91,"question":"How were you attended?","answers":[]}]}""").asJsonObject)
        val screen = launcher.Screen.start(HomeActivity::class.java)
        // Walks each fragment and, recursively, its child fragments, since the dialog may be shown
        // from a nested fragment rather than the activity's own manager.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // single fails if the home screen shows no poll dialog or more than one.
        val dialog = all((screen.activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<PollDetailDialog>().single()
        dialog.requireView().findViewById<View>(R.id.iv_close).performClick()
        // settle lets the screen finish the dismissal, and whatever it shows next, before the
        // checks.
        screen.settle()
        assertFalse(dialog.isAdded)
        // The diary's weight entry shows that the diary is on screen; on failure the message
        // carries all of the screen's text.
        checkNotNull(screen.find("text=Record my weight")) { "no diary:\n" + screen.text() }
    }
}
