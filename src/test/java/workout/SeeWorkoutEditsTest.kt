/*
 * Loads one of Ana's workouts into the see-workout view model against ClubServer. It applies an
 * edited series list and a member note the way those screens hand them back, and checks that a
 * pending copy is saved locally. It then checks that the back press sends both to the server and
 * clears that copy. setUp must start the server before the session and repository are built on it.
 */
package workout

import android.app.Application
import app.common.result.Resource
import app.workout.network.WorkoutApi
import backend.ClubServer
import backend.WorkoutState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.activities.WorkoutSetListUiDataResult
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.setNewExerciseNote
import workout.viewmodel.setShowOrHiddenSets

/** What the see-workout screen gets back from the series list and the note pad, kept and sent on back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeeWorkoutEditsTest {

    private lateinit var session: MemberSession
    private lateinit var repository: WorkoutV2Repository
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started before the session, whose API calls go to this server.
        ClubServer.start()
        session = MemberSession(context, "ana@example.com", "ana12345")
        repository = WorkoutV2Repository(context, session.api<WorkoutApi>())
    }

    @Test
    fun editedSeriesAndANoteAreKeptAndReachTheServerOnBack() {
        // Self-assigning template "1" creates a workout owned by Ana, and its id is what the view
        // model loads; a failed request makes the cast throw.
        val id = runBlocking { (repository.selfAssignedWorkout("1") as Resource.Success).data.id }
        val viewModel = SeeWorkoutViewModel(id, session.settingsRepository, repository, SuperSerieUseCase(), WorkoutSaveableManager(context))
        // The view model loads asynchronously, so until polls its state before any item is read.
        until("the workout") { viewModel.uiState.value.workoutItems.isNotEmpty() }
        // Index of the first plain exercise, used both in the view model's items and in the server
        // record's details.
        val index = viewModel.workoutItems.indexOfFirst { it is WorkoutExerciseItem }
        val exercise = viewModel.workoutItems[index] as WorkoutExerciseItem

        // the series list hands back the exercise with four series of 12
        val edited = exercise.copy(numberOfSeries = 4, series = ArrayList((1..4).map { WorkoutSeries(numberSerie = it, volumenValue = "12") }))
        // The result the series list would return: the same exercise with four series of 12
        // repetitions.
        viewModel.setShowOrHiddenSets(WorkoutSetListUiDataResult(exercise = edited))
        until("the series") { (viewModel.uiState.value.workoutItems[index] as WorkoutExerciseItem).series.size == 4 }
        // The note is applied to the item as it stands after the series edit, so the four series
        // are kept.
        viewModel.setNewExerciseNote("Slow on the way down", viewModel.workoutItems[index] as WorkoutExerciseItem)
        until("the note") { (viewModel.uiState.value.workoutItems[index] as WorkoutExerciseItem).observationMember != null }
        // After the edits, the local saveable manager holds an unsent copy of the workout.
        assertTrue(WorkoutSaveableManager(context).getWorkoutAndFilled() != null)

        var closed = false
        // Sending runs asynchronously, and the callback marks when the screen would close.
        viewModel.updateWorkoutOnBackPress { closed = true }
        until("the close") { closed }
        val stored = WorkoutState.of(ClubServer.data).records.single { it.id == id }
        // The record's details are read at the same index as the view model's items, so both lists
        // are expected to keep the same order.
        val sent = stored.details[index].asJsonObject
        assertEquals(4, sent.getAsJsonArray("series").size())
        assertEquals("Slow on the way down", sent.get("observationMember")?.asString)
        // Once the workout is sent, the local copy is cleared.
        assertNull(WorkoutSaveableManager(context).getWorkoutAndFilled())
    }
}
