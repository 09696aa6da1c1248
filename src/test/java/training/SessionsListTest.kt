package training

import android.app.Application
import android.os.Looper
import app.obsalin.repository.ObsaLinRepository
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.repository.CentersRepository
import api.routine.ObsaLinApi
import backend.ClubServer
import member.MemberSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.training.TrainingRepository
import trainingsession.viewmodel.SessionsTrainingViewModel
import viewmodels.ObsaLinState
import viewmodels.ObsaLinViewModel

/** The view models behind the sessions list and the exercise library's landing, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionsListTest {

    private lateinit var session: MemberSession
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        session = MemberSession(context, "ana@example.com", "ana12345")
    }

    @After
    fun tearDown() = ClubServer.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val centers get() = CentersRepository(context, CenterPreferences(context), LoginPreferences(context))

    @Test
    fun theSessionsListHoldsEachSessionWithTheWeekAndDayItOpens() {
        val training = TrainingRepository(context, session.loginRepository, centers, session.api())
        val viewModel = SessionsTrainingViewModel(session.settingsRepository, training)
        viewModel.loadSessions()
        idleUntil { viewModel.sessionsLiveData.value != null }

        val sessions = viewModel.sessionsLiveData.value!!
        assertEquals(listOf(1, 2), sessions.map { it.numberSession })
        assertEquals(listOf(1 to 1, 1 to 2), sessions.map { it.numberSessionWeek to it.numberSessionDay })
        assertEquals("Fuerza inicial", viewModel.sessionsResume.memberWorkoutResume.nameWorkout)
        assertEquals("Ganar fuerza", viewModel.sessionsResume.memberWorkoutResume.goal)
    }

    @Test
    fun theLibraryGroupsTheTemplatesByObjective() {
        val library = ObsaLinRepository(context, session.loginRepository, centers, session.api<ObsaLinApi>())
        val viewModel = ObsaLinViewModel(library)
        val states = mutableListOf<ObsaLinState>()
        viewModel.state.observeForever { states += it }
        viewModel.loadTemplates()
        idleUntil { states.lastOrNull() == ObsaLinState.Success }

        val rows = states.filterIsInstance<ObsaLinState.ShowTemplates>().single().templates.rows
        assertEquals(listOf("Ganar fuerza", "Tonificar"), rows.map { it.first.objective })
        assertEquals(listOf(listOf("Fuerza inicial"), listOf("Tonificación")), rows.map { r -> r.second.map { it.description } })
        assertEquals(ObsaLinState.Loading, states.first())
    }
}
