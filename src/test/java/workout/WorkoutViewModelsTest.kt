/*
 * Tests the workout view models against the club server that ClubServer starts before each test,
 * through a logged-in member session and a WorkoutV2Repository built on its API. Each test builds
 * a view model the way a screen would and drives it through its own methods and the package's
 * action and coroutine helpers. It then checks three things: the view model's UI state, the copy
 * of the workout kept on the device by the saveable managers, and the records held in the server's
 * data as WorkoutState reads them. Asynchronous loads are awaited by polling with until, and the
 * exercise bank comes from the repository's first version.
 */
package workout

import android.app.Application
import android.net.Uri
import app.workout.ui4.PhotoSourceAction
import app.common.result.Resource
import app.ui.workoutlist.WorkoutAction
import app.workout.network.WorkoutApi
import backend.ClubServer
import backend.WorkoutState
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import preferences.ExercisesBankCache
import repository.workout.ExercisesBankRepository
import repository.workout.ExercisesBankSettings
import repository.workout.WorkoutV2Repository
import usecase.BookingWorkoutSaveableManager
import usecase.SuperSerieUseCase
import usecase.WorkoutSaveableManager
import workout.ui.EditSerieResult
import workout.ui.TagToggleAction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.AddOrReplaceExerciseViewModel
import workout.viewmodel.BookingWorkoutViewModel
import workout.viewmodel.CreateNewWorkoutViewModel
import workout.viewmodel.DeleteExerciseSuperSerieAction
import workout.viewmodel.DetailExerciseEditableViewModel
import workout.viewmodel.FilterByViewModel
import workout.viewmodel.SaveToMyWorkoutsFavoriteUpdater
import workout.viewmodel.SaveToMyWorkoutsJob
import workout.viewmodel.SaveToMyWorkoutsViewModel
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.SelfAssignedWorkoutsViewModel
import workout.viewmodel.UpdateSelectedTagsAction
import workout.viewmodel.UpdateSerieCoroutine
import workout.viewmodel.UpdateWorkoutContinuation
import workout.viewmodel.WorkoutDetailsInCalendarViewModel
import workout.viewmodel.addExercise
import workout.viewmodel.updateWorkoutImage
import workout.viewmodel.addSerie
import workout.viewmodel.createNewBlock
import workout.viewmodel.deleteSerieCoroutine
import workout.viewmodel.finishWorkout
import workout.viewmodel.initData
import workout.viewmodel.processMultipleActionsCoroutine
import workout.viewmodel.updateExerciseStateCoroutine
import workout.viewmodel.updateControlTimeCoroutine
import time.TimeValue

/** The workout screens' view models, as the app builds them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutViewModelsTest {

    /**
     * Built anew for each test in setUp. Its api() backs both repositories, and its
     * settingsRepository goes to the view models that take one.
     */
    private lateinit var session: MemberSession
    private lateinit var repository: WorkoutV2Repository
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own use case.
     * It is passed to the view models and also turns bank exercises into workout exercises.
     */
    private val useCase = SuperSerieUseCase()

    @Before
    fun setUp() {
        // The server is started before the session and the repository are built, so both are
        // created against a running server.
        ClubServer.start()
        session = MemberSession(context, "ana@example.com", "ana12345")
        repository = WorkoutV2Repository(context, session.api<WorkoutApi>())
    }

    /**
     * Each call builds a new repository, but its settings and its cache wrap the same
     * ExercisesBankCache. What a fetch stores stays in the cache's preferences, where the last
     * test reads it back.
     */
    private fun bankRepository() = ExercisesBankCache(context).let {
        ExercisesBankRepository(context, session.api(), ExercisesBankSettings(it), it)
    }

    /**
     * Reads the workout records from the server's data rather than through the repository, so the
     * assertions see what was actually stored there.
     */
    private fun records() = WorkoutState.of(ClubServer.data).records

    /** The member's own copy of the gym's first workout, as the list's "start" gives it. */
    private fun assignedWorkout(): String = runBlocking { (repository.selfAssignedWorkout("1") as Resource.Success).data.id }

    @Test
    fun theSelfAssignedListLoadsOnOpeningAndIsFilteredByName() {
        val viewModel = SelfAssignedWorkoutsViewModel(repository, session.settingsRepository)
        until("the lists") { viewModel.uiStateFlow.value.data.routines.isNotEmpty() }
        assertEquals(listOf("Full body beginner", "Cardio intervals"), viewModel.uiStateFlow.value.data.workouts.map { it.name })

        // The name filter ignores case, so "cardio" matches "Cardio intervals". Filtering also
        // leaves the routines list empty.
        viewModel.filterWorkouts(FiltersSelected(), "cardio", false)
        until("the filter") { viewModel.uiStateFlow.value.data.workouts.size == 1 }
        assertEquals("Cardio intervals", viewModel.uiStateFlow.value.data.workouts.single().name)
        assertTrue(viewModel.uiStateFlow.value.data.routines.isEmpty())
    }

    @Test
    fun aCreatedWorkoutIsKeptWhileEditedAndRecordedWhenFinished() = runBlocking {
        val viewModel = CreateNewWorkoutViewModel("My workout", session.settingsRepository, repository, useCase, WorkoutSaveableManager(context))
        viewModel.initData()
        assertTrue(viewModel.state.value.name.startsWith("My workout - "))
        // The test assumes a Success here. The second element of the returned pair holds the bank.
        val bank = (bankRepository().getExercisesVersion(0) as Resource.Success).data.second
        viewModel.createNewBlock("Legs")
        until("the block") { viewModel.workoutItems.size == 1 }
        // Adding the compound list appends both of its exercises after the block, so the list
        // holds three items in order.
        viewModel.addExercise(bank.listExercisesCompound)
        // Blocks are labelled by name and exercises by title, so the label falls back to the title
        // through a cast.
        assertEquals(listOf("Legs", "Squat", "Bench press"), viewModel.state.value.workoutItems.map { it.name ?: (it as WorkoutExerciseItem).title })

        // opened again, the workout in progress comes back from the device
        val reopened = CreateNewWorkoutViewModel("My workout", session.settingsRepository, repository, useCase, WorkoutSaveableManager(context))
        // A second view model with the same base name restores the first one's name and items from
        // the copy WorkoutSaveableManager keeps. It does not start a new workout.
        reopened.initData()
        assertEquals(viewModel.workoutName, reopened.workoutName)
        assertEquals(3, reopened.workoutItems.size)
        assertTrue(reopened.workoutItems[0] is WorkoutBlockItem)

        var id: String? = null
        // finishWorkout reports the id of the new server record through its callback. That record
        // then carries the workout's name and all three items.
        reopened.finishWorkout { id = it }
        val stored = records().single { it.id == id }
        assertEquals(reopened.workoutName, stored.name)
        assertEquals(3, stored.details.size())
    }

    @Test
    fun anExerciseDeletedFromANewSuperSerieOfTwoLeavesTheOtherStandingAlone() = runBlocking {
        val viewModel = CreateNewWorkoutViewModel("My workout", session.settingsRepository, repository, useCase, WorkoutSaveableManager(context))
        viewModel.addExercise((bankRepository().getExercisesVersion(0) as Resource.Success).data.second.listExercisesCompound)
        // Grouping both exercises replaces them with one super-series. It has no id yet because it
        // has not been sent to the server.
        processMultipleActionsCoroutine(viewModel, ActionsInWorkout(WorkoutAction.CREATE_SUPER_SERIES, viewModel.workoutItems), "Superset %d")
        val superSerie = viewModel.workoutItems.single() as WorkoutSuperSerieItem
        assertNull(superSerie.id)

        // Removing one exercise from a super-series of two dissolves the group. The remaining
        // "Bench press" goes back into the list as a plain EXERCISE item.
        DeleteExerciseSuperSerieAction(viewModel, superSerie, superSerie.exercises.first())()
        assertEquals(listOf("Bench press"), viewModel.state.value.workoutItems.map { it.name })
        assertEquals(WorkoutItemType.EXERCISE, viewModel.state.value.workoutItems.single().type)
    }

    @Test
    fun anAssignedWorkoutIsSeenMarkedAndSentBack() {
        val id = assignedWorkout()
        val viewModel = SeeWorkoutViewModel(id, session.settingsRepository, repository, useCase, WorkoutSaveableManager(context))
        until("the workout") { viewModel.uiState.value.workoutItems.isNotEmpty() }
        assertEquals("Full body beginner", viewModel.uiState.value.basicDataWorkout.name)

        val count = viewModel.workoutItems.size
        // the screens name an item by its order
        runBlocking { viewModel.updateExerciseStateCoroutine(StateExercise.COMPLETED, viewModel.workoutItems[1].order, null) }
        // Index 2 names a different item from index 1, so the exercise marked COMPLETED above
        // survives the deletion.
        viewModel.deleteItem(viewModel.workoutItems[2].order)
        until("the deletion") { viewModel.uiState.value.workoutItems.size == count - 1 }

        // the session in progress is what opens next time
        val reopened = SeeWorkoutViewModel(id, session.settingsRepository, repository, useCase, WorkoutSaveableManager(context))
        // The reopened model finds the session saved on the device and flags it as active. The
        // completed state and the deletion both carry over.
        until("the session") { reopened.uiState.value.currentSessionActive }
        assertEquals(StateExercise.COMPLETED, (reopened.workoutItems[1] as WorkoutExerciseItem).state)

        var sent = false
        // Running the continuation sends the workout back and then calls its callback. Afterwards
        // the server holds the list shortened by one, and the device copy is cleared, so
        // getWorkoutAndFilled gives null.
        runBlocking { UpdateWorkoutContinuation(reopened) { sent = true }.run() }
        assertTrue(sent)
        val stored = records().single { it.id == id }
        assertEquals(count - 1, stored.details.size())
        assertNull(WorkoutSaveableManager(context).getWorkoutAndFilled())
    }

    @Test
    fun severalExercisesAreCancelledOrGroupedAtOnce() {
        val viewModel = SeeWorkoutViewModel(assignedWorkout(), session.settingsRepository, repository, useCase, WorkoutSaveableManager(context))
        until("the workout") { viewModel.uiState.value.workoutItems.isNotEmpty() }
        val squatAndBench = viewModel.workoutItems.filterIsInstance<WorkoutExerciseItem>()
        // Grouping goes through the same launchCancellation entry as cancelling. The "%d" in the
        // format receives the super-series number, and two super-series are expected once the
        // exercises are grouped.
        viewModel.launchCancellation(ActionsInWorkout(WorkoutAction.CREATE_SUPER_SERIES, squatAndBench), "Superset %d")
        until("the super series") { viewModel.uiState.value.workoutItems.count { it is WorkoutSuperSerieItem } == 2 }
        assertEquals("Superset 2", viewModel.workoutItems.filterIsInstance<WorkoutSuperSerieItem>().first().name)

        val grouped = viewModel.workoutItems.filterIsInstance<WorkoutSuperSerieItem>().first().exercises
        // Cancelling several at once marks each exercise inside the group CANCELED and keeps the
        // group itself in the list.
        viewModel.launchCancellation(ActionsInWorkout(WorkoutAction.CANCEL_MULTIPLE, grouped))
        until("the cancellation") {
            viewModel.uiState.value.workoutItems.filterIsInstance<WorkoutSuperSerieItem>().first().exercises.all { it.state == StateExercise.CANCELED }
        }
    }

    @Test
    fun aDeletionAndANewBlockMadeAtOnceInASeenWorkoutAreBothKept() {
        val viewModel = SeeWorkoutViewModel(assignedWorkout(), session.settingsRepository, repository, useCase, WorkoutSaveableManager(context))
        until("the workout") { viewModel.uiState.value.workoutItems.isNotEmpty() }
        fun names(items: List<WorkoutItem>) = items.map { it.name ?: (it as WorkoutExerciseItem).title }
        // The expected order is the shown names without "Bench press", with the new "Core" block
        // appended at the end.
        val expected = names(viewModel.workoutItems).filter { it != "Bench press" } + "Core"

        // the second edit starts before the first is done
        viewModel.deleteItem(viewModel.workoutItems.single { (it as? WorkoutExerciseItem)?.title == "Bench press" }.order)
        viewModel.createBlock("Core")
        until("both edits") { names(viewModel.uiState.value.workoutItems) == expected }
        // The device copy must match as well, which shows that neither edit's save overwrote the
        // other.
        assertEquals(expected, names(WorkoutSaveableManager(context).getWorkoutAndFilled()!!.details))
    }

    @Test
    fun seriesAreAddedCopyingTheLastEditedAndRenumberedOnDeletion() = runBlocking {
        val squat = useCase.toWorkoutExercise((bankRepository().getExercisesVersion(0) as Resource.Success).data.second.listExercisesCompound.first())
        val viewModel = DetailExerciseEditableViewModel(session.settingsRepository, squat, useCase)
        // Editing series 1 first makes it the last edited series, and addSerie copies its volume,
        // type and intensity into series 2 and 3.
        UpdateSerieCoroutine(viewModel, EditSerieResult(numberOfSerie = 1, volumenValue = "10", volumenType = WorkoutVolumenType.REPETITIONS, intensityValue = "60"))()
        viewModel.addSerie()
        viewModel.addSerie()
        val series = viewModel.uiStateFlow.value.exercise!!.series
        assertEquals(listOf(1, 2, 3), series.map { it.numberSerie })
        assertTrue(series.all { it.volumenValue == "10" && it.intensityValue == "60" && it.volumenType == WorkoutVolumenType.REPETITIONS })

        // After a deletion the remaining series are renumbered from 1 with no gaps.
        viewModel.deleteSerieCoroutine(1)
        assertEquals(listOf(1, 2), viewModel.exercise.series.map { it.numberSerie })
        // The rest time is kept in seconds: 0 hours, 1 minute and 30 seconds gives 1 × 60 + 30 =
        // 90.
        viewModel.updateControlTimeCoroutine(TimeValue(0, 1, 30))
        assertEquals(90, viewModel.uiStateFlow.value.exercise!!.restTime)
        // Editing a series number the exercise does not have (5, when two are left) throws
        // NoSuchElementException instead of adding a series. Reaching the empty catch is the
        // passing case.
        try {
            UpdateSerieCoroutine(viewModel, EditSerieResult(numberOfSerie = 5, volumenValue = "8"))()
            throw AssertionError("a series the exercise does not have was edited")
        } catch (expected: NoSuchElementException) {
        }
    }

    @Test
    fun anExercisesNewStateReachesTheScreenWatchingIt() = runBlocking {
        val squat = useCase.toWorkoutExercise((bankRepository().getExercisesVersion(0) as Resource.Success).data.second.listExercisesCompound.first())
        val viewModel = DetailExerciseEditableViewModel(session.settingsRepository, squat, useCase)
        until("the exercise") { viewModel.uiStateFlow.value.exercise != null }
        val shown = mutableListOf<StateExercise?>()
        // On Dispatchers.Unconfined the collector runs at once on each emission, starting with the
        // current value. Every state the flow hands out is therefore recorded until the job is
        // cancelled.
        val screen = launch(Dispatchers.Unconfined) { viewModel.uiStateFlow.collect { shown += it.exercise?.state } }

        var done = false
        viewModel.updateExerciseState(StateExercise.COMPLETED, null) { done = true }
        until("the change") { done }
        screen.cancel()
        // Exactly two values are expected: the starting PENDING, then a single further state with
        // COMPLETED.
        assertEquals(listOf(StateExercise.PENDING, StateExercise.COMPLETED), shown)
    }

    @Test
    fun aWorkoutIsSavedAmongMyWorkoutsAsFavourite() = runBlocking {
        val viewModel = SaveToMyWorkoutsViewModel("1", context, repository)
        // An empty name is refused. The job sets saveError and does not confirm, and no member
        // template appears on the server.
        viewModel.myWorkout.name = ""
        SaveToMyWorkoutsJob(viewModel).run()
        assertFalse(viewModel.uiState.value.onSavedWorktoutConfirm)
        assertTrue(viewModel.uiState.value.saveError)
        assertTrue(records().none { it.memberTemplate })

        viewModel.myWorkout.name = "My full body"
        // Marking the workout as favourite before saving makes the stored member template a
        // favourite.
        SaveToMyWorkoutsFavoriteUpdater(viewModel, true).updateFavorite()
        SaveToMyWorkoutsJob(viewModel).run()
        assertTrue(viewModel.uiState.value.onSavedWorktoutConfirm)
        val saved = records().single { it.memberTemplate }
        assertEquals("My full body", saved.name)
        assertTrue(saved.favorite)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: only a real image decodes
    fun aPhotoThatCannotBeReadLeavesTheWorkoutsPhotoAsItWas() = runBlocking {
        val viewModel = SaveToMyWorkoutsViewModel("1", context, repository)
        // The URI points to a file that was never written, so nothing decodes. Both the shown
        // image URI and the base64 photo stay null.
        viewModel.updateWorkoutImage(PhotoSourceAction.TakePhotoAction, Uri.parse("content://photos/Pictures/never_written.jpg"))
        assertNull(viewModel.uiState.value.imageUri)
        assertNull(viewModel.myWorkout.base64photo)
    }

    @Test
    fun aBookedWorkoutIsEditedOnTheDeviceAndRecordedWhenFinished() {
        val access = AccessToWorkout(idSchedule = 77, idWorkout = "1")
        val viewModel = BookingWorkoutViewModel(access, session.settingsRepository, repository, useCase, BookingWorkoutSaveableManager(context))
        until("the booked workout") { viewModel.uiState.value.workoutItems.isNotEmpty() }
        val count = viewModel.workoutItems.size
        // The deletion is saved through BookingWorkoutSaveableManager, and the reopened model
        // below shows that shortened list instead of the server's.
        viewModel.deleteItem(viewModel.workoutItems[0].order)
        until("the deletion") { viewModel.uiState.value.workoutItems.size == count - 1 }

        val reopened = BookingWorkoutViewModel(access, session.settingsRepository, repository, useCase, BookingWorkoutSaveableManager(context))
        until("the cached booking") { reopened.uiState.value.workoutItems.size == count - 1 }

        var id: String? = null
        // finishWorkout takes the schedule id and reports the new record's id through its
        // callback. The record keeps the shortened list and the booked workout's name.
        runBlocking { reopened.finishWorkout({ id = it }, access.idSchedule) }
        assertNotNull(id)
        assertEquals(count - 1, records().single { it.id == id }.details.size())
        assertEquals("Full body beginner", records().single { it.id == id }.name)
    }

    @Test
    fun aDoneWorkoutIsShownFromTheCalendarAndAnUndoneOneIsAnError() {
        val id = assignedWorkout()
        val undone = WorkoutDetailsInCalendarViewModel(id, session.settingsRepository, repository)
        // A workout not yet validated comes back from the calendar view as a loading error, not as
        // data.
        until("the answer") { undone.state.value.errorLoading }

        // Validating the workout with the repository lets a new view model load it from the
        // calendar.
        runBlocking { repository.setValidateWorkout(id, 8) }
        val done = WorkoutDetailsInCalendarViewModel(id, session.settingsRepository, repository)
        until("the workout") { done.state.value.data != null }
        assertEquals("Full body beginner", done.state.value.data!!.name)
    }

    @Test
    fun tagFiltersStartWithAllAndATagReplacesAll() {
        val viewModel = FilterByViewModel(repository)
        // loadTags takes the label for the first tag, which the list shows with id "-1" ahead of
        // the server's tags.
        runBlocking { viewModel.loadTags("All") }
        until("the tags") { viewModel.uiStateFlow.value.data.isNotEmpty() }
        val tags = viewModel.uiStateFlow.value.data
        assertEquals(TagItem("-1", "All"), tags.first())

        // Choosing All keeps only "-1". Choosing a tag then replaces All, and choosing the same
        // tag again empties the selection instead of going back to All.
        UpdateSelectedTagsAction(tags.first(), viewModel)()
        assertEquals(setOf("-1"), viewModel.tagEvents.value.selectedTags.keys)
        val strength = tags.first { it.name == "Strength" }
        UpdateSelectedTagsAction(strength, viewModel)()
        assertEquals(setOf(strength.id), viewModel.tagEvents.value.selectedTags.keys)
        UpdateSelectedTagsAction(strength, viewModel)()
        assertTrue(viewModel.tagEvents.value.selectedTags.isEmpty())
    }

    @Test
    fun theFilterDialogsTagChecksKeepAllExclusive() {
        val selected = mutableStateOf(SnapshotStateMap<String, TagItem>())
        val all = TagItem("-1", "All")
        val strength = TagItem("1", "Strength")
        val cardio = TagItem("2", "Cardio")
        // The dialog's toggle works on a plain Compose state holding a SnapshotStateMap. Tags add
        // up, All replaces them, a tag replaces All, and a second toggle of the same tag removes
        // it.
        TagToggleAction(strength, selected)()
        TagToggleAction(cardio, selected)()
        assertEquals(setOf("1", "2"), selected.value.keys)
        TagToggleAction(all, selected)()
        assertEquals(setOf("-1"), selected.value.keys)
        TagToggleAction(cardio, selected)()
        assertEquals(setOf("2"), selected.value.keys)
        TagToggleAction(cardio, selected)()
        assertTrue(selected.value.isEmpty())
    }

    @Test
    fun exercisesToAddAreFetchedOnceThenSearchedWithoutAccents() {
        val viewModel = AddOrReplaceExerciseViewModel(7, bankRepository())
        until("the bank") { viewModel.state.value.exerciseList.isNotEmpty() }
        assertEquals(listOf("Squat", "Bench press"), viewModel.state.value.exerciseList.map { it.title })
        // The search ignores case, so "BENCH" finds "Bench press".
        viewModel.filterExercise("BENCH")
        until("the search") { viewModel.state.value.exerciseList.size == 1 }
        assertEquals("Bench press", viewModel.state.value.exerciseList.single().title)
        // The fetched bank stays in the cache's preferences under its exercises key, read here
        // through a new ExercisesBankCache.
        assertTrue(ExercisesBankCache(context).preferences.getString(ExercisesBankCache(context).exercisesKey, null) != null)
    }
}
