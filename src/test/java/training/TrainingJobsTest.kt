package training

import android.app.Application
import android.os.Looper
import api.routine.ObsaLinApi
import app.api2.LoginApi
import app.common.result.Resource
import app.obsalin.repository.ObsaLinRepository
import app.preferences.AccountsPreferences
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.TokenListPreferences
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.api2.SettingsApi
import app.preferences.SettingsPreferences
import backend.ClubServer
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.runBlocking
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.training.AddReplaceExerciseRepository
import repository.training.CalendarRepository
import repository.training.EditSeriesRepository
import repository.training.HistoricalSessionsRepository
import repository.training.TrainingRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import trainingsession.viewmodel.WorkoutSessionViewModel
import trainingsession.viewmodel.WorkoutDetailsViewModel
import java.time.LocalDate

/** Training sessions, series, the training calendar and the exercise library, through the app's repositories and view models against the club's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainingJobsTest {

    private lateinit var retrofit: Retrofit
    private lateinit var login: LoginRepository
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        val data = ClubServer.data
        val token = synchronized(data) { data.openSession(data.member(101)!!) }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-accesstoken", token).header("X-idcenter", "1").build())
        }.build()
        retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${ClubServer.port}/").client(client)
            .addCallAdapterFactory(ErrorCallAdapterFactory(0))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val loginPreferences = LoginPreferences(context).apply { idUser = 101 }
        CenterPreferences(context).centerId = 1
        login = LoginRepository(
            context, retrofit.create(LoginApi::class.java), TokenListPreferences(context), loginPreferences, AccountsPreferences(context)
        )
    }

    @After
    fun tearDown() = ClubServer.stop()

    private val training get() = TrainingRepository(context, login, CentersRepository(context, CenterPreferences(context), LoginPreferences(context)), retrofit.create(TrainingApi::class.java))

    private fun session(): RoutineSession = runBlocking { (training.getWorkoutSession(1, 1) as Resource.Success).data }

    private fun exercises(routine: RoutineSession): List<Exercise> = routine.sessions.single().let { it.warmUpPart + it.mainPart + it.calmDownPart }

    @Test
    fun aMemberSeesTheRoutineSessionsAndTheSessionToDo() = runBlocking {
        val resume = (training.getSessionsTraining() as Resource.Success).data
        assertEquals("Fuerza inicial", resume.memberWorkoutResume.nameWorkout)
        assertEquals(2, resume.memberWorkoutResume.countTotalSessions)
        assertEquals(0, resume.memberWorkoutResume.countValidatedSessions)
        assertEquals(listOf(1, 2), resume.memberWorkoutSessions.map { it.numberSession })

        val routine = session()
        assertEquals(1, routine.sessions.single().numberSession)
        assertEquals(listOf("Cinta de correr"), routine.sessions.single().warmUpPart.map { it.exercise })
        assertEquals(listOf("Sentadilla", "Press de banca", "Remo con mancuerna"), routine.sessions.single().mainPart.map { it.exercise })
    }

    @Test
    fun theSessionViewModelListsWarmUpMainPartAndCalmDownInOrder() {
        val viewModel = WorkoutSessionViewModel(
            SettingsRepository(context, retrofit.create(SettingsApi::class.java), SettingsPreferences(context), LoginPreferences(context), CenterPreferences(context)),
            training
        )
        viewModel.loadSession(1, 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.exercisesLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val names = viewModel.exercisesLiveData.value!!.map { it.exercise }
        assertEquals(listOf("Cinta de correr", "Sentadilla", "Press de banca", "Remo con mancuerna", "Estiramiento de isquios"), names)
        assertTrue(viewModel.isFirstSessionPending())
    }

    @Test
    fun markingSeriesDoneAndFinishingSavesTheSessionInThePastSessions() = runBlocking {
        val first = exercises(session()).first()
        val validated = (training.validateExercise(first) as Resource.Success).data
        assertTrue(exercises(validated).first { it.idExerciseDetail == first.idExerciseDetail }.isCompleted)

        val all = exercises(session()).mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, true) }
        assertEquals(200, (training.finishWorkout(1, all) as Resource.Success).data)
        assertEquals(1, (training.getSessionsTraining() as Resource.Success).data.memberWorkoutResume.countValidatedSessions)
        assertEquals(2, session().sessions.single().numberSession)

        val history = HistoricalSessionsRepository(context, login, retrofit.create(HistoricalSessionsApi::class.java))
        val months = (history.getHistoricalSessions(0, 10) as Resource.Success).data
        assertEquals(LocalDate.now().monthValue, months.single().month)
        assertEquals(1, months.single().sessions.size)

        // an exercise that is not in the routine is refused
        assertTrue(training.validateExercise(first.copy(idExerciseDetail = 999_999)) is Resource.Failure)
    }

    @Test
    fun anExerciseIsAddedOrReplacedFromTheCatalogue() = runBlocking {
        val repository = AddReplaceExerciseRepository(context, login, retrofit.create(AddOrReplaceApi::class.java))
        val catalogue = (repository.getExercisesWithObjectiveFilter(5) as Resource.Success).data
        assertTrue(catalogue.any { it.title == "Zancadas" })
        val center = (repository.getActivitiesAndSports() as Resource.Success).data
        assertEquals(listOf("Natación", "Pádel"), center.sports.map { it.name })

        val routine = session()
        val added = repository.addExerciseActivityOrSportSession(routine.idWorkoutHeader, arrayListOf(AddExercise(104, routine.idWorkoutHeader, 1, 1)))
        assertTrue(added is Resource.Success)
        assertTrue(exercises(session()).any { it.exercise == "Zancadas" })

        val squat = exercises(session()).first { it.exercise == "Sentadilla" }
        val replaced = (repository.replaceElement(squat, 105, 0, 0, 0) as Resource.Success).data
        val names = exercises(replaced).map { it.exercise }
        assertTrue("Plancha abdominal" in names)
        assertTrue("Sentadilla" !in names)

        // deleting takes it out of the session
        val plank = exercises(replaced).first { it.exercise == "Plancha abdominal" }
        val after = (training.deleteExercise(1, com.zalnerix.common.entities.api.training.DeleteExercise(plank.idExerciseDetail)) as Resource.Success).data
        assertTrue(exercises(after).none { it.exercise == "Plancha abdominal" })
    }

    @Test
    fun anExercisesSeriesAreAddedEditedAndDeleted() = runBlocking {
        val repository = EditSeriesRepository(context, login, retrofit.create(EditSeriesApi::class.java))
        val detail = exercises(session()).first { it.exercise == "Sentadilla" }.idExerciseDetail
        val added = (repository.addEditSeries(1, 1, EditSerie(datePerformed = "2026-01-05", id = 0, idWorkoutDetail = detail, numberRepetition = "12", weight = 40.0)) as Resource.Success).data
        assertEquals(1, added.id)
        val updated = (repository.updateEditSeries(1, 1, added.copy(weight = 45.0)) as Resource.Success).data
        assertEquals(45.0, updated.weight, 0.0)
        assertTrue(repository.updateObservations("Buena técnica", 1, 1) is Resource.Success)
        val series = (repository.getEditSeries(1, 1) as Resource.Success).data
        assertEquals("Buena técnica", series.observation)
        assertEquals(listOf(45.0), series.memberWorkoutDetails.map { it.weight })
        assertTrue(repository.deleteEditSeries(1, 1, updated) is Resource.Success)
        assertTrue((repository.getEditSeries(1, 1) as Resource.Success).data.memberWorkoutDetails.isEmpty())
    }

    @Test
    fun theSeriesScreenSavesASerieReloadsItAndReportsAFailedSave() {
        val viewModel = WorkoutDetailsViewModel(
            context,
            SettingsRepository(context, retrofit.create(SettingsApi::class.java), SettingsPreferences(context), LoginPreferences(context), CenterPreferences(context)),
            EditSeriesRepository(context, login, retrofit.create(EditSeriesApi::class.java))
        )
        val detail = exercises(session()).first { it.exercise == "Sentadilla" }.idExerciseDetail
        viewModel.saveSerie(1, 1L, EditSerie(datePerformed = "2026-01-05", id = 0, idWorkoutDetail = detail, numberRepetition = "12", weight = 40.0))
        awaitMain { viewModel.refresh.value != null }
        assertEquals(true, viewModel.refresh.value)

        viewModel.getExercisesDetails(1, 1L)
        awaitMain { viewModel.seriesData.value != null }
        assertEquals(listOf(40.0), viewModel.seriesData.value!!.memberWorkoutDetails.map { it.weight })

        // a serie the server does not hold cannot be edited: the screen gets an error, not a reload
        viewModel.saveEditSerie(1, 1L, EditSerie(datePerformed = "2026-01-05", id = 99, idWorkoutDetail = detail))
        awaitMain { viewModel.error.value != null }
        assertTrue(viewModel.error.value != null)
        assertEquals(false, viewModel.loading.value)
    }

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anActivityLoggedInTheCalendarShowsOnItsDay() = runBlocking {
        val calendar = CalendarRepository(context, login, retrofit.create(CalendarApi::class.java))
        val day = LocalDate.now().minusDays(1).toString()
        val registered = calendar.registerNewActivityOrSport(
            ParamsRegisterNewActivityOrSport(idActivity = 201, datePerformed = "${day}T10:00:00Z", duration = 1800, observations = "Ritmo suave")
        )
        val id = (registered as Resource.Success).data.idExerciseDetail

        val month = (calendar.getWorkoutsInCalendar("$day", "$day") as Resource.Success).data
        assertTrue(month.datesWithInformation.any { it.startsWith(day) })
        assertEquals(listOf("Cinta de correr"), month.validatedWorkouts.map { it.name })
        assertEquals("Ritmo suave", (calendar.getObservationsInCalendarRegister(id) as Resource.Success).data)

        assertTrue(calendar.updateRegisterActivityOrSport(ParamsRegisterNewActivityOrSport(idExerciseDetail = id, observations = "Más rápido")) is Resource.Success)
        assertEquals("Más rápido", (calendar.getObservationsInCalendarRegister(id) as Resource.Success).data)
        assertTrue((calendar.getRoutinesCalendar(day, day) as Resource.Success).data.datesWithInformation!!.any { it.startsWith(day) })

        // nothing chosen is refused
        assertTrue(calendar.registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(datePerformed = day)) is Resource.Failure)
    }

    @Test
    fun theExerciseLibraryListsRoutinesAndAssignsOne() = runBlocking {
        val library = ObsaLinRepository(context, login, CentersRepository(context, CenterPreferences(context), LoginPreferences(context)), retrofit.create(ObsaLinApi::class.java))
        val templates = (library.getWorkoutTemplates() as Resource.Success).data
        assertEquals(listOf("Fuerza inicial", "Tonificación"), templates.map { it.description })
        val preview = (library.getSessionTrainingWithId(1) as Resource.Success).data
        assertTrue(exercises(preview).isNotEmpty())

        val assigned = library.assignNewRoutine(2)
        assertTrue((assigned as? Resource.Failure)?.error.toString(), assigned is Resource.Success)
        assertEquals("Tonificación", (training.getSessionsTraining() as Resource.Success).data.memberWorkoutResume.nameWorkout)
        // an unknown routine is refused by the server and leaves the member's routine as it was
        library.assignNewRoutine(99)
        assertEquals("Tonificación", (training.getSessionsTraining() as Resource.Success).data.memberWorkoutResume.nameWorkout)
    }
}
