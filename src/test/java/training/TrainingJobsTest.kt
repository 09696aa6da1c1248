/*
 * Drives the training repositories and WorkoutDetailsViewModel taken from the Koin global context
 * after each test signs a member in. Repository calls run inside runBlocking and are unwrapped by
 * casting to Resource.Success, so an unexpected Failure fails the test with a ClassCastException.
 * View model results arrive on LiveData and are waited for with workout.until. Routine state is
 * read back from the server after each change rather than trusted from a returned copy.
 */
package training

import app.common.result.Resource
import app.obsalin.repository.ObsaLinRepository
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.runBlocking
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import repository.training.CalendarRepository
import repository.training.EditSeriesRepository
import repository.training.HistoricalSessionsRepository
import repository.training.TrainingRepository
import trainingsession.viewmodel.WorkoutDetailsViewModel
import java.time.LocalDate

/**
 * The training jobs past what the screen tests walk (TrainingSessionScreensTest, CalendarScreensTest, ExerciseLibraryScreenTest):
 * an exercise marked done, the past sessions, an exercise deleted, series and their notes, a logged activity's notes, a library
 * routine assigned; through the repositories and view models that App's Koin builds, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingJobsTest {

    @Before
    fun setUp() {
        signInThroughApp()
    }

    /**
     * The reified type lets each call name the Koin type once, as in get<TrainingRepository>().
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * This is a getter, so each use asks Koin again rather than holding one instance.
     */
    private val training get() = get<TrainingRepository>()

    /**
     * Fetches routine 1's session 1 fresh on each call, so assertions see the server's state after
     * the last change.
     */
    private fun session(): RoutineSession = runBlocking { (training.getWorkoutSession(1, 1) as Resource.Success).data }

    /**
     * Lists the session's exercises in order: warm-up, then main part, then calm-down. single()
     * requires exactly one session in the routine.
     */
    private fun exercises(routine: RoutineSession): List<Exercise> = routine.sessions.single().let { it.warmUpPart + it.mainPart + it.calmDownPart }

    @Test
    fun markingSeriesDoneAndFinishingSavesTheSessionInThePastSessions() = runBlocking {
        val first = exercises(session()).first()
        val validated = (training.validateExercise(first) as Resource.Success).data
        assertTrue(exercises(validated).first { it.idExerciseDetail == first.idExerciseDetail }.isCompleted)

        val all = exercises(session()).mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, true) }
        // The server answers the finish with 200 as its data.
        assertEquals(200, (training.finishWorkout(1, all) as Resource.Success).data)
        assertEquals(1, session().sessions.single().sessionState) // session 1 is done
        // Reads page 0, of size 10, of the past sessions: one month, the current one, holding the
        // one finished session.
        val months = (get<HistoricalSessionsRepository>().getHistoricalSessions(0, 10) as Resource.Success).data
        assertEquals(LocalDate.now().monthValue, months.single().month)
        assertEquals(1, months.single().sessions.size)

        // an exercise that is not in the routine is refused
        assertTrue(training.validateExercise(first.copy(idExerciseDetail = 999_999)) is Resource.Failure)
    }

    @Test
    fun anExerciseIsDeletedFromTheSession() = runBlocking {
        val squat = exercises(session()).first { it.exercise == "Sentadilla" }
        // deleteExercise returns the session as it now stands, and that copy is checked directly
        // rather than refetched.
        val after = (training.deleteExercise(1, DeleteExercise(squat.idExerciseDetail)) as Resource.Success).data
        assertTrue(exercises(after).none { it.exercise == "Sentadilla" })
    }

    @Test
    fun anExercisesSeriesAreAddedEditedAndDeleted() = runBlocking {
        val repository = get<EditSeriesRepository>()
        val detail = exercises(session()).first { it.exercise == "Sentadilla" }.idExerciseDetail
        // An id of 0 asks for a new serie, and the first one added gets id 1.
        val added = (repository.addEditSeries(1, 1, EditSerie(datePerformed = "2026-01-05", id = 0, idWorkoutDetail = detail, numberRepetition = "12", weight = 40.0)) as Resource.Success).data
        assertEquals(1, added.id)
        // The returned serie, with its id, is changed by copy and sent back, so the update targets
        // the same serie.
        val updated = (repository.updateEditSeries(1, 1, added.copy(weight = 45.0)) as Resource.Success).data
        assertEquals(45.0, updated.weight, 0.0)
        assertTrue(repository.updateObservations("Buena técnica", 1, 1) is Resource.Success)
        val series = (repository.getEditSeries(1, 1) as Resource.Success).data
        assertEquals("Buena técnica", series.observation)
        // After the update one serie remains, weighing 45, not a second one alongside it.
        assertEquals(listOf(45.0), series.memberWorkoutDetails.map { it.weight })
        assertTrue(repository.deleteEditSeries(1, 1, updated) is Resource.Success)
        assertTrue((repository.getEditSeries(1, 1) as Resource.Success).data.memberWorkoutDetails.isEmpty())
    }

    @Test
    fun theSeriesScreenSavesASerieReloadsItAndReportsAFailedSave() {
        val viewModel = get<WorkoutDetailsViewModel>()
        val detail = exercises(session()).first { it.exercise == "Sentadilla" }.idExerciseDetail
        // saveSerie answers through LiveData: refresh becomes true once the save is done.
        viewModel.saveSerie(1, 1L, EditSerie(datePerformed = "2026-01-05", id = 0, idWorkoutDetail = detail, numberRepetition = "12", weight = 40.0))
        workout.until("the reload") { viewModel.refresh.value != null }
        assertEquals(true, viewModel.refresh.value)

        viewModel.getExercisesDetails(1, 1L)
        workout.until("the series") { viewModel.seriesData.value != null }
        assertEquals(listOf(40.0), viewModel.seriesData.value!!.memberWorkoutDetails.map { it.weight })

        // a serie the server does not hold cannot be edited: the screen gets an error, not a reload
        viewModel.saveEditSerie(1, 1L, EditSerie(datePerformed = "2026-01-05", id = 99, idWorkoutDetail = detail))
        // For a serie id the server does not hold, error is posted and loading is set back to
        // false.
        workout.until("the error") { viewModel.error.value != null }
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun anExecutionTypeAndANoteGoToTheExerciseNamed() = runBlocking {
        val viewModel = get<WorkoutDetailsViewModel>()
        val (squat, row) = listOf("Sentadilla", "Remo con mancuerna").map { name -> exercises(session()).first { it.exercise == name } }
        // Loading Sentadilla first makes it the view model's last loaded exercise. The checks
        // below then show that changeSerieIndex and the note go to the exercise passed in, Remo
        // con mancuerna, not to the last loaded one.
        viewModel.getExercisesDetails(squat.idWorkoutHeader, squat.idExerciseDetail) // the squat's series are the last loaded
        workout.until("the series") { viewModel.seriesData.value != null }
        // Index 2 is stored as the execution type Superserie, while Sentadilla keeps none.
        viewModel.changeSerieIndex(2, row.idWorkoutHeader, row.idExerciseDetail)
        workout.until("the reload") { viewModel.refresh.value != null }
        assertEquals(listOf(null, "Superserie"), listOf(squat, row).map { e -> exercises(session()).first { it.idExerciseDetail == e.idExerciseDetail }.execution })
        val repository = get<EditSeriesRepository>()
        repository.updateObservations("Espalda recta", row.idWorkoutHeader, row.idExerciseDetail)
        // The note set on Remo con mancuerna leaves Sentadilla's observation null.
        assertEquals(null, (repository.getEditSeries(squat.idWorkoutHeader, squat.idExerciseDetail) as Resource.Success).data.observation)
    }

    @Test
    fun aLoggedActivitysNotesAreReadAndChanged() = runBlocking {
        val calendar = get<CalendarRepository>()
        val day = LocalDate.now().minusDays(1).toString()
        val registered = calendar.registerNewActivityOrSport(
            ParamsRegisterNewActivityOrSport(idActivity = 201, datePerformed = "${day}T10:00:00Z", duration = 1800, observations = "Ritmo suave")
        )
        val id = (registered as Resource.Success).data.idExerciseDetail
        calendar.registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(idSport = 301, datePerformed = "${day}T12:00:00Z", observations = "Mar en calma")) // a later log
        // The note read back by the first log's id is its own, not the later log's.
        assertEquals("Ritmo suave", (calendar.getObservationsInCalendarRegister(id) as Resource.Success).data)
        assertTrue(calendar.updateRegisterActivityOrSport(ParamsRegisterNewActivityOrSport(idExerciseDetail = id, observations = "Más rápido")) is Resource.Success)
        assertEquals("Más rápido", (calendar.getObservationsInCalendarRegister(id) as Resource.Success).data)
        // The day appears among datesWithInformation, matched by its prefix.
        assertTrue((calendar.getRoutinesCalendar(day, day) as Resource.Success).data.datesWithInformation!!.any { it.startsWith(day) })

        // nothing chosen is refused
        assertTrue(calendar.registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(datePerformed = day)) is Resource.Failure)
    }

    @Test
    fun aLibraryRoutineIsPreviewedAndAssigned() = runBlocking {
        val library = get<ObsaLinRepository>()
        // Template 1 is previewed with its two sessions without being assigned.
        assertEquals(2, (library.getSessionTrainingWithId(1) as Resource.Success).data.sessions.size) // the template's two sessions
        val assigned = library.assignNewRoutine(2)
        // The failure's error is the assertion message, so a refused assignment shows why it was
        // refused.
        assertTrue((assigned as? Resource.Failure)?.error.toString(), assigned is Resource.Success)
        assertEquals("Tonificación", (training.getSessionsTraining() as Resource.Success).data.memberWorkoutResume.nameWorkout)
        // an unknown routine is refused by the server and leaves the member's routine as it was
        library.assignNewRoutine(99)
        // Routine 99 was refused, so the name read again is still that of routine 2.
        assertEquals("Tonificación", (training.getSessionsTraining() as Resource.Success).data.memberWorkoutResume.nameWorkout)
    }
}
