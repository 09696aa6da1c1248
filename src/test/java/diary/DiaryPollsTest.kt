/*
 * Tests the polls view model against the club server; setUp signs a member in and builds the view
 * model over a polls repository and the settings preferences. Each request goes through published,
 * which subscribes to the LiveData, runs the request and pumps the main looper until a value is
 * delivered. Because of that order, a value held before the request cannot satisfy the wait. The
 * tests walk the open polls in order, refuse an incomplete answer and turn polls off for the
 * member.
 */
package diary

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.diary.viewmodel.PollsViewModel
import app.preferences.SettingsPreferences
import backend.ClubServer
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import polls.PollsApi
import polls.PollsRepository

/** The diary's polls: the member answers or skips the open polls, or asks for none, through the polls view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiaryPollsTest {

    private lateinit var session: MemberSession
    private lateinit var viewModel: PollsViewModel
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ClubServer.start()
        session = MemberSession(context, "ana@example.com", "ana12345")
        viewModel = PollsViewModel(session.settingsRepository, PollsRepository(context, session.api<PollsApi>(), SettingsPreferences(context)))
    }

    /** Runs [request] and waits until [data] publishes, returning the value published. */
    private fun <T> published(data: LiveData<T>, request: () -> Unit): T? {
        var got = false
        val observer = Observer<T> { got = true }
        data.observeForever(observer)
        // observeForever delivers any value the LiveData already holds straight away, which sets
        // got; resetting it here means only a value published after the request ends the wait.
        got = false
        request()
        val deadline = System.currentTimeMillis() + 10_000
        while (!got && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        data.removeObserver(observer)
        assertTrue("nothing was published", got)
        // Returns the current value, which may be null, as the tests expecting no poll rely on.
        return data.value
    }

    /**
     * Answers the first count questions, each with its last listed answer; count = 0 sends the
     * poll id with an empty list.
     */
    private fun answers(poll: PollDataItem, count: Int = poll.questions.size) = ParamsAnswerPoll(
        poll.idPoll,
        poll.questions.take(count).map { QuestionAndAnswer(it.answers.last().answer, it.answers.last().idAnswer, it.idQuestion) }
    )

    @Test
    fun answeringThePollShowsTheNextAndSkippingTheLastLeavesNone() {
        val first = published(viewModel.currentPoll) { viewModel.requestSearchPollActive() }!!
        assertEquals(1, first.idPoll)

        val second = published(viewModel.currentPoll) { viewModel.requestAnswerPoll(answers(first)) }!!
        assertEquals(2, second.idPoll)

        // Skipping the last open poll must publish true on noMorePolls.
        assertEquals(true, published(viewModel.noMorePolls) { viewModel.requestSkipPoll(second.idPoll) })
        assertNull(published(viewModel.currentPoll) { viewModel.requestSearchPollActive() })
    }

    @Test
    fun aPollWithAQuestionLeftUnansweredIsRefused() {
        val poll = published(viewModel.currentPoll) { viewModel.requestSearchPollActive() }!!
        assertEquals(false, published(viewModel.answerFailed) { viewModel.requestAnswerPoll(answers(poll, count = 0)) })
        // The refused poll is still the active one afterwards.
        assertEquals(1, published(viewModel.currentPoll) { viewModel.requestSearchPollActive() }!!.idPoll)
    }

    @Test
    fun aMemberWhoWantsNoPollsIsAskedNone() {
        assertEquals(true, published(viewModel.wantPollsUpdated) { viewModel.requestChangeWantPolls(false) })
        // A fresh preferences instance shows that the choice was also stored locally.
        assertFalse(SettingsPreferences(context).wantPolls)
        assertNull(published(viewModel.currentPoll) { viewModel.requestSearchPollActive() })
    }
}
