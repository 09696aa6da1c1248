/*
 * Drives the diary's day view models directly, without views, by calling their loaders inside
 * runBlocking and reading the LiveData values left behind. Each test signs a member in against the
 * started club server and reads what the loader publishes. The class and weight tests first check
 * the empty result, then change server state and load again. For the class test that means booking
 * tomorrow's yoga through the calendar and booking repositories. For the weight test it means
 * adding a weighing straight into the server's health store under the data lock.
 */
package diary

import com.zalnerix.common.entities.api.home.DiaryActivityActions
import android.app.Application
import app.api.BookActivityApi
import app.api.CalendarAppApi
import app.booking.BookActivityRepository
import app.booking.CalendarRepository
import app.common.result.Resource
import app.diary.viewmodel.AssistantDataLoader
import app.diary.viewmodel.DiaryDataLoader
import app.diary.viewmodel.LastWeightRequestCoroutine
import app.diary.viewmodel.LastWeightViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.diary.viewmodel.YourDiaryViewModel
import app.home.repository.AssistantProgressRepository
import app.home.repository.CurrentWeightRepository
import app.home.repository.ScheduleTaskRepository
import app.preferences.BraveVanPreferences
import app.repository.CentersRepository
import backend.ClubServer
import backend.HealthStore
import com.google.gson.JsonObject
import home.api.AssistantProgressService
import home.api.CurrentWeightService
import home.api.DiaryActivityService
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
import java.time.LocalDate

/** The diary's day cards: the member's coming classes, the last weight and the assistant's progress, loaded by the diary's view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiaryDayTest {

    private lateinit var session: MemberSession
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ClubServer.start()
        session = MemberSession(context, "ana@example.com", "ana12345")
    }

    private fun diaryViewModel() = YourDiaryViewModel(
        ScheduleTaskRepository(context, session.api<DiaryActivityService>(), session.loginPreferences)
    )

    @Test
    fun aBookedClassShowsInTheDiaryAndNothingBeforeIt() = runBlocking {
        val viewModel = diaryViewModel()
        // The value is read as soon as load returns, so load must have set diaryActivities by
        // then; a value posted later would make the !! below fail.
        DiaryDataLoader(viewModel).load()
        // Before booking there must be no ACTIVITY entry at all; entries with other actions are
        // allowed.
        assertTrue(viewModel.diaryActivities.value!!.none { it.action == DiaryActivityActions.ACTIVITY.id })

        // LocalDate.toString gives yyyy-MM-dd, so the same string queries the calendar, matches
        // dateProgram and is the prefix the diary item's date must start with.
        val tomorrow = LocalDate.now().plusDays(1).toString()
        val day = (CalendarRepository(context, session.api<CalendarAppApi>()).getCalendarApp(tomorrow) as Resource.Success).data!!
        // single fails if the calendar returns zero or several entries for tomorrow; first takes
        // the first Yoga schedule if there are more.
        val yoga = day.calendar.single { it.dateProgram == tomorrow }.schedules.first { it.activity.name == "Yoga" }
        // Only success is checked here; the booked schedule's id is what the diary item must carry
        // afterwards.
        assertTrue(BookActivityRepository(context, session.api<BookActivityApi>()).bookActivity(yoga.id, null, "", true) is Resource.Success)

        DiaryDataLoader(viewModel).load()
        val item = viewModel.diaryActivities.value!!.single { it.action == DiaryActivityActions.ACTIVITY.id }
        assertEquals(yoga.id, item.id)
        assertEquals("Yoga", item.name)
        assertEquals(60, item.duration)
        assertTrue(item.date.startsWith(tomorrow))
    }

    @Test
    fun theLastWeightCardShowsTheLatestWeighingOrNothing() = runBlocking {
        val viewModel = LastWeightViewModel(CurrentWeightRepository(context, session.api<CurrentWeightService>(), session.loginPreferences))
        // execute runs twice on the same view model, so the second run must replace the earlier
        // null.
        LastWeightRequestCoroutine(viewModel).execute()
        assertNull(viewModel.currentWeight.value)

        val data = ClubServer.data
        // The weighing is added under the data's lock, the same lock the video tests take when
        // opening a session.
        synchronized(data) {
            // += appends a weighing to the list kept for this member's id.
            HealthStore.weighings(data, session.loginPreferences.idUser) += JsonObject().apply {
                addProperty("date", "2026-01-01"); addProperty("weight", 61.5)
            }
        }
        LastWeightRequestCoroutine(viewModel).execute()
        // The 0.001 tolerance covers comparing Double weights.
        assertEquals(61.5, viewModel.currentWeight.value!!.weight, 0.001)
    }

    @Test
    fun theAssistantShowsItsProgressWithTheCentreName() = runBlocking {
        session.centerPreferences.centerName = "Centro Norte"
        val viewModel = YourAssistantViewModel(
            BraveVanPreferences(context),
            CentersRepository(context, session.centerPreferences, session.loginPreferences),
            AssistantProgressRepository(context, session.loginPreferences, session.api<AssistantProgressService>())
        )
        // As with the diary loader, progressState is read right after load returns.
        AssistantDataLoader(viewModel).load()
        val progress = viewModel.progressState.value!!
        assertEquals(4, progress.totalTasks)
        // Only a bound is checked, so any progress short of complete passes.
        assertTrue(progress.percentageProgress < 100)
        assertEquals("Centro Norte", progress.name)
    }
}
