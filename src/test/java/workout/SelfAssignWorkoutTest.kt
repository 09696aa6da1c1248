/*
 * Previews the gym workout template "1" through PreviewSelfAssignedWorkoutViewModel, takes it as
 * Ana's own workout, and opens the result in SeeWorkoutViewModel, all against ClubServer. A second
 * test checks that a favourite mark is stored per member and that an unknown template id reports
 * errors. preview reads the current session and repository on each call, so reassigning them
 * switches which member the next preview runs as.
 */
package workout

import android.app.Application
import app.home.repository.WorkoutResumeRepository
import app.workout.network.WorkoutApi
import backend.ClubServer
import backend.WorkoutState
import home.api.WorkoutResumeService
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.workout.WorkoutV2Repository
import usecase.SuperSerieUseCase
import usecase.WorkoutSaveableManager
import workout.viewmodel.PreviewSelfAssignedWorkoutLoad
import workout.viewmodel.PreviewSelfAssignedWorkoutViewModel
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.SetFavoriteWorkoutAction

/** A gym workout previewed, taken by the member and then seen as their own, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfAssignWorkoutTest {

    /**
     * Both are lateinit vars because the favourite test replaces them to act as a second member.
     */
    private lateinit var session: MemberSession
    private lateinit var repository: WorkoutV2Repository
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ClubServer.start()
        session = MemberSession(context, "ana@example.com", "ana12345")
        repository = WorkoutV2Repository(context, session.api<WorkoutApi>())
    }

    /**
     * Builds a fresh view model, which loads the template on its own; callers must poll its state
     * with until.
     */
    private fun preview(templateId: String) = PreviewSelfAssignedWorkoutViewModel(
        session.settingsRepository, templateId,
        WorkoutResumeRepository(context, session.api<WorkoutResumeService>(), session.loginPreferences), repository
    )

    @Test
    fun aGymWorkoutIsTakenFromItsPreviewAndOpensAsTheMembers() {
        val viewModel = preview("1")
        until("the preview") { viewModel.uiState.value.data != null }
        assertEquals("Full body beginner", viewModel.uiState.value.data!!.name)

        // no routine in progress: taking the workout goes straight on
        runBlocking { PreviewSelfAssignedWorkoutLoad(viewModel)() }
        // Waits for either outcome, so a failure shows up in the assertion instead of a timeout.
        until("the assignment") { viewModel.uiState.value.successAssignedWorkout || viewModel.uiState.value.errorRequestAssignWorkout }
        assertTrue(viewModel.uiState.value.successAssignedWorkout)
        val id = viewModel.uiState.value.idAssignedWorkout
        assertNotNull(id)
        // The server has exactly one record with the new id, and its owner is the signed-in
        // member.
        val record = WorkoutState.of(ClubServer.data).records.single { it.id == id }
        assertEquals(session.loginPreferences.idUser, record.owner)

        // the see-workout screen opens it as the member's own
        val seen = SeeWorkoutViewModel(id!!, session.settingsRepository, repository, SuperSerieUseCase(), WorkoutSaveableManager(context))
        until("the workout") { seen.uiState.value.workoutItems.isNotEmpty() }
        assertEquals("Full body beginner", seen.uiState.value.basicDataWorkout.name)
        // One workout item is shown for each stored detail.
        assertEquals(record.details.size(), seen.workoutItems.size)
    }

    @Test
    fun aFavouriteMarkIsKeptAndAnUnknownWorkoutIsAnError() {
        val viewModel = preview("1")
        until("the preview") { viewModel.uiState.value.data != null }
        // Marks the previewed template as favourite for the signed-in member.
        runBlocking { SetFavoriteWorkoutAction(viewModel, true)() }
        assertFalse(viewModel.uiState.value.favoriteIsError)
        // A new preview reads the mark back from the server rather than from the first view model.
        val again = preview("1")
        until("the preview again") { again.uiState.value.data != null }
        assertTrue(again.uiState.value.data!!.isFavorite)
        // the mark on a gym workout is Ana's own: Luis sees it unmarked
        session = MemberSession(context, "luis@example.com", "luis12345")
        repository = WorkoutV2Repository(context, session.api<WorkoutApi>())
        val luis = preview("1")
        until("Luis's preview") { luis.uiState.value.data != null }
        assertFalse(luis.uiState.value.data!!.isFavorite)

        // Template 999 does not exist, so loading sets the data error instead of data.
        val unknown = preview("999")
        until("the refusal") { unknown.uiState.value.errorRequestWorkoutData }
        // Marking a favourite with no loaded workout sets the favourite error.
        runBlocking { SetFavoriteWorkoutAction(unknown, true)() }
        assertTrue(unknown.uiState.value.favoriteIsError)
    }
}
