/*
 * Loads Ana's self-assigned copy of template "1" into the see-workout view model, then drives the
 * sheet menu for an exercise inside its single superserie. It also renames the block and undoes
 * the superserie through the view model. menuOn builds a new SuperSerieMenuAction each time, aimed
 * at the superserie's current first exercise, so every call acts on the workout as it stands.
 * Actions that change the workout run asynchronously and are awaited with until; the move actions
 * only call the screen's callbacks.
 */
package workout

import android.app.Application
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableStateOf
import app.common.result.Resource
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem
import app.workout.network.WorkoutApi
import app.workout.ui4.SuperSerieMenuAction
import backend.ClubServer
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import workout.viewmodel.UndoSuperSerieAction

/** The see-workout sheet for an exercise inside a superserie: marking it completed, deleting it, moving it out; renaming a block and undoing a superserie. */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuperSerieMenuTest {

    private lateinit var viewModel: SeeWorkoutViewModel
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ClubServer.start()
        val session = MemberSession(context, "ana@example.com", "ana12345")
        val repository = WorkoutV2Repository(context, session.api<WorkoutApi>())
        // Self-assigning template "1" gives Ana her own copy of the workout, with one block and
        // one superserie.
        val id = runBlocking { (repository.selfAssignedWorkout("1") as Resource.Success).data.id }
        viewModel = SeeWorkoutViewModel(id, session.settingsRepository, repository, SuperSerieUseCase(), WorkoutSaveableManager(context))
        // Every test waits here until the items are loaded, so the helpers can read workoutItems
        // straight away.
        until("the workout") { viewModel.uiState.value.workoutItems.isNotEmpty() }
    }

    /**
     * Fails unless exactly one superserie is present.
     */
    private fun superSerie() = viewModel.workoutItems.filterIsInstance<WorkoutSuperSerieItem>().single()

    private fun menuOn(moved: MutableList<String>): SuperSerieMenuAction {
        val superSerie = superSerie()
        // The sheet starts expanded, as it is while its menu is shown.
        val sheet = ModalBottomSheetState(ModalBottomSheetValue.Expanded)
        // The options name the superserie and its current first exercise, so each action applies
        // to that exercise.
        val options = mutableStateOf<ElementsToSheetModalOptions?>(
            ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu(superSerie, superSerie.exercises.first())
        )
        // The two move callbacks only record the exercise's title, so the test can check that it
        // is handed to the screen.
        return SuperSerieMenuAction(
            MainScope(),
            { exercise, _ -> moved += "to superserie: ${exercise.title}" },
            { _, exercise -> moved += "to exercise: ${exercise.title}" },
            viewModel, sheet, options, mutableStateOf<WorkoutListItem?>(null)
        )
    }

    @Test
    fun anExerciseIsMarkedCompletedThenDeletedFromItsSuperserie() {
        val first = superSerie().exercises.first()
        // Invoking the action with an option runs it on the first exercise.
        menuOn(mutableListOf())(WorkoutAction.MARK_AS_COMPLETED)
        until("the completion") { superSerie().exercises.first().state == StateExercise.COMPLETED }

        // a superserie left with one exercise is undone: the other exercise stands alone
        val other = superSerie().exercises.last()
        // A fresh menu again targets the first exercise, the one just marked completed.
        menuOn(mutableListOf())(WorkoutAction.DELETE)
        // With one exercise left, the superserie is gone.
        until("the deletion") { viewModel.workoutItems.none { it is WorkoutSuperSerieItem } }
        val exercises = viewModel.workoutItems.filterIsInstance<WorkoutExerciseItem>()
        assertFalse(exercises.any { it.idExercise == first.idExercise })
        assertTrue(exercises.any { it.idExercise == other.idExercise })
    }

    @Test
    fun theBlockRenamedAndTheSuperserieUndoneAreTheOnesTheMemberChose() {
        // the menus name an item by its order: the block is the first item, the superserie the last
        val block = viewModel.workoutItems.filterIsInstance<WorkoutBlockItem>().single()
        // Blocks are named by their order number, not their position in the list.
        viewModel.editBlock("Main block", block.order)
        until("the rename") { viewModel.workoutItems.filterIsInstance<WorkoutBlockItem>().single().title == "Main block" }
        // Renaming the block leaves the exercises in place.
        assertTrue(viewModel.workoutItems.any { it is WorkoutExerciseItem && it.name == "Squat" })

        // Ids of the grouped exercises, taken before the superserie is undone.
        val grouped = superSerie().exercises.map { it.idExercise }
        // Undoing is given the superserie's order and completes within runBlocking, so the checks
        // that follow need no until.
        runBlocking { UndoSuperSerieAction(viewModel, superSerie().order)() }
        assertTrue(viewModel.workoutItems.none { it is WorkoutSuperSerieItem })
        // Each exercise that was in the superserie now stands alone among the items.
        assertTrue(viewModel.workoutItems.filterIsInstance<WorkoutExerciseItem>().map { it.idExercise }.containsAll(grouped))
    }

    @Test
    fun movingOutHandsTheExerciseToTheScreen() {
        val moved = mutableListOf<String>()
        val title = superSerie().exercises.first().title
        // Both moves only call the callbacks, which record synchronously, so the list can be
        // checked straight away.
        menuOn(moved)(WorkoutAction.MOVE_TO_NEW_SUPERSERIE)
        menuOn(moved)(WorkoutAction.MOVE_TO_NEW_EXERCISE)
        assertEquals(listOf("to superserie: $title", "to exercise: $title"), moved)
    }
}
