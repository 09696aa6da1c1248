/*
 * Tests the induction booking view models against the club's server, with ana signed in through a
 * MemberSession. A task's free slots, or a booked task's detail, are requested from
 * InductionBookingDetailViewModel and read from its bookings LiveData through the bookings helper.
 * Bookings are made directly through the same BraveVanRepository that the view model uses, and the
 * view model is then asked again to show the effect. The last test uses BraveVanListViewModel
 * instead and polls the main looper until its progress value is published.
 */
package booking

import android.app.Application
import android.os.Looper
import api.onboarding.OnboardingApi
import app.api2.ScheduleApi
import app.common.result.Resource
import app.repository.TaskServiceRepository
import backend.ClubServer
import bravevan.BraveVanRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingState
import app.home.repository.AssistantProgressRepository
import home.api.AssistantProgressService
import induction.booking.BraveVanListViewModel
import induction.booking.InductionBookingDetailViewModel
import kotlinx.coroutines.runBlocking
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
import java.time.LocalDate

/** Induction booking: the free slots of a task and the booked task's detail, through the detail view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InductionBookingTest {

    private lateinit var session: MemberSession
    private lateinit var braveVan: BraveVanRepository
    /**
     * All three fields are built again in setUp, so each test starts with a new session and a new
     * view model.
     */
    private lateinit var viewModel: InductionBookingDetailViewModel
    private val context get() = RuntimeEnvironment.getApplication()
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    @Before
    fun setUp() {
        ClubServer.start()
        session = MemberSession(context, "ana@example.com", "ana12345")
        // This instance is passed to the view model and also used by the tests to book, so a
        // booking made here is seen by the view model's next request.
        braveVan = BraveVanRepository(context, session.loginRepository, session.api<OnboardingApi>())
        viewModel = InductionBookingDetailViewModel(
            context, session.settingsRepository, braveVan,
            TaskServiceRepository(context, session.loginRepository, session.api<ScheduleApi>())
        )
    }

    /** Runs [request] and waits for the view model to publish its bookings (null on failure). */
    private fun bookings(request: () -> Unit): ArrayList<BookingData>? {
        var published = false
        val observer = androidx.lifecycle.Observer<ArrayList<BookingData>?> { published = true }
        // observeForever can call the observer at once with a value left over from an earlier
        // request. The flag is therefore cleared after registering, so only a value published for
        // [request] counts.
        viewModel.bookings.observeForever(observer)
        published = false
        request()
        // Waits up to 10 seconds. Each pass idles the main looper so that posted values reach the
        // observer, then sleeps 20 ms to let background work move on.
        val deadline = System.currentTimeMillis() + 10_000
        while (!published && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Removed before the assertion, so the observer is taken off even when the wait times out.
        viewModel.bookings.removeObserver(observer)
        assertTrue("the view model published no bookings", published)
        // Null when the view model published null, which is what the failure cases expect.
        return viewModel.bookings.value
    }

    @Test
    fun aTasksFreeSlotsAreListedInTimeOrderAndABookedOneLeavesTheList() {
        // For task 1 tomorrow: 8 slots, all available, sorted by date, and spread over two
        // distinct subtitles.
        val slots = bookings { viewModel.requestOBookingOptions(1, tomorrow) }!!
        assertEquals(8, slots.size)
        assertTrue(slots.all { it.state == BookingState.AVAILABLE })
        assertEquals(slots.sortedBy { it.date }.map { it.date }, slots.map { it.date })
        assertEquals(2, slots.map { it.subtitle }.toSet().size)
        // The first free time is 10:00 in the club, shown at that hour.
        assertEquals("10:00", slots.first().startTime)

        val first = slots.first()
        // Books the first slot directly through the repository, using the slot's idResource and
        // date.
        assertTrue(runBlocking { braveVan.sheduleTaskMember(first.idResource, 1, 1, first.date) } is Resource.Success)

        val after = bookings { viewModel.requestOBookingOptions(1, tomorrow) }!!
        assertEquals(7, after.size)
        // 8 slots before, 7 after. The slot with the booked resource and time is the one that is
        // gone.
        assertFalse(after.any { it.idResource == first.idResource && it.date == first.date })
    }

    @Test
    fun theMomentTheScreenOpensGivesTheClubsDayOfIt() {
        // Tomorrow at 23:30 UTC is already the day after in the club (UTC+1 or +2), as just after midnight there.
        val after = LocalDate.now().plusDays(2).toString()
        // A full UTC instant is passed instead of a plain date. Each returned slot's instant is
        // converted to a local date in the JVM's default zone before the comparison.
        val slots = bookings { viewModel.requestOBookingOptions(1, "${tomorrow}T23:30:00Z") }!!
        assertEquals(setOf(after), slots.map { java.time.Instant.parse(it.date).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString() }.toSet())
    }

    @Test
    fun theBookedTaskShowsAsReservedWithItsStaffAndRoom() {
        val slot = bookings { viewModel.requestOBookingOptions(2, tomorrow) }!!.first()
        // The result is not checked here; the task's state of 1 is checked below instead.
        runBlocking { braveVan.sheduleTaskMember(slot.idResource, 2, 1, slot.date) }
        val task = (runBlocking { braveVan.getOnBoardingTasks() } as Resource.Success<OnBoardingTaskList>).data.single { it.idTask == 2 }
        assertEquals(1, task.state)
        // The task list's rows read the booked time as UTC: the same instant as the slot's club time.
        assertEquals(java.time.Instant.parse(slot.date), java.time.Instant.parse(task.dateTimeScheduled))

        // Asks for the detail of the group task that was just booked. The test expects one
        // RESERVED entry with the slot's subtitle and first info line.
        val detail = bookings { viewModel.requestInductionBookingDetailByIdStaffAssignTask(45, task.idMemberGroupTask) }!!.single()
        assertEquals(BookingState.RESERVED, detail.state)
        assertEquals("Valoración física", detail.title)
        assertEquals(slot.subtitle, detail.subtitle)
        assertEquals(slot.infoList.first().info, detail.infoList.first().info)
    }

    @Test
    fun aPastDayOrAnUnknownBookingGivesNothingToShow() {
        // Yesterday's slots, and a detail for group task id 999, both make the view model publish
        // null.
        assertNull(bookings { viewModel.requestOBookingOptions(1, LocalDate.now().minusDays(1).toString()) })
        assertNull(bookings { viewModel.requestInductionBookingDetailByIdStaffAssignTask(30, 999) })
    }

    @Test
    fun theAssistantListsTheTasksAndHowFarTheMemberHasGot() {
        val list = BraveVanListViewModel(session.settingsRepository, braveVan,
            AssistantProgressRepository(context, session.loginPreferences, session.api<AssistantProgressService>()))
        // The Loading state is checked straight after this call, before the looper has run, so it
        // must be set synchronously.
        list.loadBraveVanList()
        assertTrue(list.uiState.value is BraveVanListViewModel.State.Loading)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls in the same way as the bookings helper, but stops once progress has a value. The
        // task list is then read from the UI state.
        while (list.progress.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val tasks = (list.uiState.value as BraveVanListViewModel.State.ShowBraveVanList).data!!
        assertEquals(listOf("Entrevista inicial", "Valoración física"), tasks.map { it.name })
        assertTrue(tasks.all { it.state == 0 })
        // The test expects progress 75 even though both tasks are still in state 0.
        assertEquals(75, list.progress.value)
    }
}
