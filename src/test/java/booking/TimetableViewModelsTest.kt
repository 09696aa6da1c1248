/*
 * Builds TimetableBookingViewModel and MyReservationsViewModel by hand, with repositories over
 * Retrofit APIs from a signed-in MemberSession against ClubServer, and checks them through their
 * LiveData. setUp starts the server and stores the settings before any view model is built. Each
 * step saves the LiveData's current value, calls a view model method, then waits for a value that
 * is a different instance, idling the main looper so posted values arrive. Server bookings are
 * edited directly under synchronized(ClubServer.data) to set up full or clashing classes.
 */
package booking

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.AssignFavoriteActivitiesApi
import app.api.BookActivityApi
import app.api.BookingPlacesApi
import app.api.CalendarAppApi
import app.api.DeleteBookingApi
import app.api.DeleteFavoriteActivitiesApi
import app.api.FavoriteActivitiesApi
import app.api.ReservationHistoryApi
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.WaitingListEvent
import app.booking.viewmodel.MyReservationsViewModel
import app.booking.viewmodel.ReservationsLoadJob
import app.booking.viewmodel.TimetableBookingViewModel
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import app.repository.SettingsRepository
import androidx.lifecycle.viewModelScope
import backend.ClubServer
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.launch
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.time.LocalDate

/** The timetable and my reservations through their view models, against the club's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimetableViewModelsTest {

    /**
     * Set in setUp, and api() throws if called before then.
     */
    private lateinit var retrofit: Retrofit
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance per test, so this holds the date on the day each test
     * starts.
     */
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    @Before
    fun setUp() {
        ClubServer.start()
        retrofit = MemberSession(context, "ana@example.com", "ana12345").retrofit
        // Written in setUp, so every view model in these tests is built after it.
        SettingsPreferences(context).settings = """{"memberPermission":{"canBook":false}}"""
    }

    /**
     * reified lets Retrofit build the interface named at the call, as in api<CalendarAppApi>().
     * Where no type is written, api() takes the constructor parameter's type.
     */
    private inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /**
     * Each call builds a new view model whose state no other call shares.
     */
    private fun timetable() = TimetableBookingViewModel(
        context, CenterPreferences(context), LoginPreferences(context),
        CalendarRepository(context, api<CalendarAppApi>()), BookActivityRepository(context, api<BookActivityApi>()),
        DeleteBookingRepository(context, api<DeleteBookingApi>()), FavoriteActivitiesRepository(context, api<FavoriteActivitiesApi>()),
        AssignFavoriteActivitiesRepository(context, api<AssignFavoriteActivitiesApi>()),
        DeleteFavoriteActivitiesRepository(context, api<DeleteFavoriteActivitiesApi>()),
        BookingPlacesRepository(context, api<BookingPlacesApi>()), booking.ValidateAccessRepository(context, api()),
        WaitingListEvent(context, api()),
    )

    /** Runs the main looper until [live] holds a value other than [old]. */
    private fun <T> await(live: LiveData<T>, old: T? = null): T {
        // A wall-clock deadline of ten seconds, after which the wait fails with an AssertionError.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            // Idling runs the tasks queued on the main looper, so values that were posted reach
            // the LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            val value = live.value
            // The check compares identity, not equality: an equal list posted again counts as new,
            // while the instance passed as old does not. This is why each step passes the list it
            // saw before the call.
            if (value != null && value !== old) return value
            // Sleeping gives the network calls on other threads time to finish before the next
            // idle.
            Thread.sleep(10)
        }
        throw AssertionError("no value came")
    }

    /**
     * Casts each element, so a list holding anything but Schedule throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(vm: TimetableBookingViewModel, old: ArrayList<Any>? = null) =
        await(vm.schedules, old).map { it as Schedule }

    @Test
    fun theTimetableShowsADayAndBooksAndCancelsAPlace() {
        val vm = timetable()
        vm.loadSchedulesByDate(tomorrow, null)
        val day = shown(vm)
        assertEquals(listOf("Yoga", "Boxeo", "Spinning"), day.map { it.activity.name })
        assertEquals(listOf("Cuerpo y mente", "Cardio", "Fuerza"), vm.ignoredCalendarTypes.map { it.name })

        // Saved before booking so shown waits for the list posted after the booking, not the one
        // already held.
        val before = vm.schedules.value
        vm.bookSchedule(day[0], null, false)
        assertTrue(await(vm.bookingResultLiveData).isSuccess)
        assertEquals(3, shown(vm, before).first { it.id == day[0].id }.bookingState)

        val booked = vm.schedules.value
        // Saved so the wait skips the booking's result and returns the cancel's.
        val result = vm.bookingResultLiveData.value
        vm.onCancelReservationClick(day[0])
        assertTrue(await(vm.bookingResultLiveData, result).finishMutation)
        assertEquals(1, shown(vm, booked).first { it.id == day[0].id }.bookingState)
    }

    @Test
    fun aClassWithoutEnoughCreditsOpensTheFeeAndCreditsDialogAndAClashIsRefused() {
        val vm = timetable()
        vm.loadSchedulesByDate(LocalDate.now().plusDays(2).toString(), null)
        val spinning = shown(vm).first { it.activity.name == "Spinning" }
        val before = vm.schedules.value
        // Books place 4. Spinning costs two credits, so this takes two of Ana's three.
        vm.bookSchedule(spinning, 4, false)
        assertTrue(await(vm.bookingResultLiveData).isSuccess)
        shown(vm, before)
        val booked = vm.schedules.value
        val result = vm.bookingResultLiveData.value
        // The next day's Spinning also needs two credits, more than Ana has left, so its booking
        // must fail.
        vm.loadSchedulesByDate(LocalDate.now().plusDays(3).toString(), null)
        val next = shown(vm, booked).first { it.activity.name == "Spinning" }
        vm.bookSchedule(next, 4, false)
        assertFalse(await(vm.bookingResultLiveData, result).isSuccess)
        assertEquals(1120, await(vm.feeAndCredits).code)

        // Saved so shown waits for tomorrow's list rather than returning the current one.
        val refused = vm.schedules.value
        vm.loadSchedulesByDate(tomorrow, null)
        val day = shown(vm, refused)
        // Puts user 101 on day[0]'s bookings on the server, so the booking of day[1] is refused
        // with a message naming Yoga.
        synchronized(ClubServer.data) { ClubServer.data.bookings[day[0].id] = mutableListOf(101) }
        vm.bookSchedule(day[1], null, false)
        assertTrue(await(vm.finishDialog).contains("Yoga"))
    }

    @Test
    fun myReservationsListsTheBookedDays() {
        val vm = timetable()
        vm.loadSchedulesByDate(tomorrow, null)
        val yoga = shown(vm).first()
        // The same direct server booking, made so the reservation history has a day to return.
        synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id] = mutableListOf(101) }

        val reservations = MyReservationsViewModel(
            context, CenterPreferences(context), LoginPreferences(context),
            SettingsRepository(context, api(), SettingsPreferences(context), LoginPreferences(context), CenterPreferences(context)),
            FavoriteActivitiesRepository(context, api<FavoriteActivitiesApi>()), DeleteBookingRepository(context, api<DeleteBookingApi>()),
            ReservationHistoryRepository(context, api<ReservationHistoryApi>()),
            DeleteFavoriteActivitiesRepository(context, api<DeleteFavoriteActivitiesApi>()),
            AssignFavoriteActivitiesRepository(context, api<AssignFavoriteActivitiesApi>()),
            BookingPlacesRepository(context, api<BookingPlacesApi>()), booking.ValidateAccessRepository(context, api()),
            WaitingListEvent(context, api()),
        )
        // The load job runs inside the view model's own scope, which posts to
        // reservationsLiveData.
        reservations.viewModelScope.launch { ReservationsLoadJob(reservations).run() }
        val days = await(reservations.reservationsLiveData)!!
        // Each entry pairs a date string with that day's classes, so one booked class yields only
        // tomorrow.
        assertEquals(listOf(tomorrow), days.map { it.first })
        assertEquals(listOf("Yoga"), days[0].second.map { it.activity.name })
    }
}
