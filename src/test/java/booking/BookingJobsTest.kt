/*
 * Tests the timetable and booking calls by building the app's repositories over a Retrofit
 * instance from a signed-in MemberSession and calling them directly inside runBlocking. Each test
 * checks a change by reading it back from the server through the same repositories, using the day
 * and reservations helpers. Some tests first write ClubServer.data.bookings directly, under a lock
 * on ClubServer.data, to make a class full or empty before the next call. Refusals are unpacked
 * from Resource.Failure into the HTTP status and the raw error body.
 */
package booking

import android.app.Application
import app.api.BookActivityApi
import app.api.CalendarAppApi
import app.api.DeleteBookingApi
import app.api.AssignFavoriteActivitiesApi
import app.api.BookingPlacesApi
import app.api.FavoriteActivitiesApi
import app.api.ReservationHistoryApi
import app.booking.BookActivityRepository
import app.booking.CalendarRepository
import app.booking.DeleteBookingRepository
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookingPlacesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.WaitingListEvent
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import app.booking.ReservationHistoryRepository
import app.common.result.Resource
import backend.ClubServer
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import java.time.LocalDate

/** The class timetable and bookings through the app's repositories, against the club's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingJobsTest {

    private lateinit var retrofit: Retrofit
    /**
     * A getter, so it reads the current application on each use instead of capturing one when the
     * instance is created.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * ISO text from LocalDate.toString. It must match the calendar's dateProgram exactly for the
     * day helper to find the day.
     */
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    @Before
    fun setUp() {
        ClubServer.start()
        // The session is built only after the server has been started on the line above.
        retrofit = MemberSession(context, "ana@example.com", "ana12345").retrofit
    }

    /**
     * Keeps only the calendar day whose dateProgram equals [date]. The cast fails on a Failure,
     * and single fails if that day is missing or appears twice, so an unexpected answer fails the
     * test here.
     */
    private fun day(date: String): List<Schedule> = runBlocking {
        val result = CalendarRepository(context, retrofit.create(CalendarAppApi::class.java)).getCalendarApp(date)
        (result as Resource.Success).data!!.calendar.single { it.dateProgram == date }.schedules
    }

    /**
     * A null seat is used for classes without numbered places. The Resource is returned as it is,
     * so callers can test for Success or pass it to refusal.
     */
    private fun book(schedule: Schedule, seat: Int? = null) = runBlocking {
        BookActivityRepository(context, retrofit.create(BookActivityApi::class.java)).bookActivity(schedule.id, seat, "", true)
    }

    /**
     * Flattens every day in the history into one list, so a booking on any day is included.
     */
    private fun reservations(): List<Schedule> = runBlocking {
        val result = ReservationHistoryRepository(context, retrofit.create(ReservationHistoryApi::class.java)).getReservationHistory()
        (result as Resource.Success).data.calendar.flatMap { it.schedules }
    }

    /**
     * Expects the failure to carry a Retrofit HttpException. The error body is a one-shot stream,
     * so it is read only once, here.
     */
    private fun refusal(result: Resource<*>): Pair<Int, String> {
        val error = (result as Resource.Failure).error as HttpException
        return error.code() to error.response()!!.errorBody()!!.string()
    }

    @Test
    fun aDaysClassesAreShownInTimeOrder() {
        val names = day(tomorrow).map { it.activity.name }
        // The names are compared in the order the calendar returns them, which is how the test
        // checks time order.
        assertEquals(listOf("Yoga", "Boxeo", "Spinning"), names)
        // The day is fetched again here, so the states come from a second request.
        assertTrue(day(tomorrow).all { it.bookingState == 1 })
    }

    @Test
    fun aBookedClassShowsInMyReservationsAndCancellingFreesIt() {
        val yoga = day(tomorrow).first { it.activity.name == "Yoga" }
        assertTrue(book(yoga) is Resource.Success)
        // After the booking, a fresh fetch finds the same class by id and reports state 3 instead
        // of the 1 it had before.
        assertEquals(3, day(tomorrow).first { it.id == yoga.id }.bookingState)
        assertEquals(listOf(yoga.id), reservations().map { it.id })

        val cancel = runBlocking {
            // The second argument is passed as it stands.
            DeleteBookingRepository(context, retrofit.create(DeleteBookingApi::class.java)).deleteBooking(yoga.id, "connection")
        }
        assertTrue(cancel is Resource.Success)
        assertTrue(reservations().isEmpty())
        // After the cancellation the class reports the same state as it had before it was booked.
        assertEquals(1, day(tomorrow).first { it.id == yoga.id }.bookingState)
    }

    @Test
    fun aFullClassOrAClashIsRefused() {
        val yoga = day(tomorrow).first { it.activity.name == "Yoga" }
        // Filling Yoga's list with two other member ids makes the next fetch report state 14, and
        // ana's booking is refused with 409 and a body containing 7003.
        synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id] = mutableListOf(102, 103) }
        assertEquals(14, day(tomorrow).first { it.id == yoga.id }.bookingState)
        val full = refusal(book(yoga))
        assertEquals(409, full.first)
        assertTrue(full.second.contains("7003"))

        // Emptying the list lets ana book Yoga. Boxeo on the same day is then refused with 409 and
        // 7015.
        synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id] = mutableListOf() }
        assertTrue(book(yoga) is Resource.Success)
        val boxing = day(tomorrow).first { it.activity.name == "Boxeo" }
        val clash = refusal(book(boxing))
        assertEquals(409, clash.first)
        assertTrue(clash.second.contains("7015"))
    }

    @Test
    fun aClassThatCostsCreditsTakesThemAndIsRefusedWithoutEnough() {
        val spinning = day(tomorrow).first { it.activity.name == "Spinning" }
        assertTrue(spinning.bookingInfo.isPayment)
        assertEquals(2, spinning.bookingInfo.amountCredits)
        // Spinning is paid at 2 credits and has numbered seats, so a seat is passed.
        assertTrue(book(spinning, seat = 3) is Resource.Success)

        // The same class two days ahead. After the first paid booking this one is refused with 402
        // and 1120.
        val next = day(LocalDate.now().plusDays(2).toString()).first { it.activity.name == "Spinning" }
        val refused = refusal(book(next, seat = 3))
        assertEquals(402, refused.first)
        assertTrue(refused.second.contains("1120"))
    }

    @Test
    fun aFavouriteActivityIsMarkedInTheTimetable() {
        val yoga = day(tomorrow).first { it.activity.name == "Yoga" }
        val assigned = runBlocking {
            // This call takes the activity's id, not the schedule's. The flag then shows on the
            // schedule when the day is fetched again.
            AssignFavoriteActivitiesRepository(context, retrofit.create(AssignFavoriteActivitiesApi::class.java))
                .assignFavoriteActivities(yoga.activity.id)
        }
        assertTrue(assigned is Resource.Success)
        val favorites = runBlocking {
            FavoriteActivitiesRepository(context, retrofit.create(FavoriteActivitiesApi::class.java)).getFavoriteActivities()
        }
        assertEquals(listOf(yoga.activity.id), (favorites as Resource.Success).data.map { it.idActivity })
        assertTrue(day(tomorrow).first { it.id == yoga.id }.favorite)
    }

    @Test
    fun aNumberedClassShowsItsPlacesWithMine() {
        val spinning = day(tomorrow).first { it.activity.name == "Spinning" }
        assertTrue(spinning.bookingInfo.isNumberedSeat)
        assertTrue(book(spinning, seat = 7) is Resource.Success)
        val repository = BookingPlacesRepository(context, retrofit.create(BookingPlacesApi::class.java))
        val places = runBlocking { repository.getBookingPlaces(spinning.id) } as Resource.Success
        // The numbered layout is turned into one entry per seat: 10 seats, of which only seat 7 is
        // marked YOUR_PLACE.
        val seats = repository.toReservationInfos(repository.flattenSeats(places.data.bookingPlaceNumbered!!))
        assertEquals(10, seats.size)
        assertEquals(listOf(7), seats.filter { it.state == PlaceReservationState.YOUR_PLACE }.map { it.seat })
    }

    @Test
    fun theWaitingListTakesAFullClassOnlyAndAccessNeedsABooking() {
        val yoga = day(tomorrow).first { it.activity.name == "Yoga" }
        val waiting = WaitingListEvent(context, retrofit.create(WaitingListApi::class.java))
        // Yoga is not full yet, so this fails. The code is read from Failure.data as ErrorData,
        // not from an HttpException as refusal does.
        val notFull = runBlocking { waiting.addToWaitingList(WaitingListEvent.WaitingListOption.AUTOMATIC, yoga.id) }
        assertEquals(1030, ((notFull as Resource.Failure).data as ErrorData).code)

        // Yoga is filled the same way as in the full-class test. Joining the waiting list now
        // succeeds, the class reports state 15, and the member then leaves the list.
        synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id] = mutableListOf(102, 103) }
        assertTrue(runBlocking { waiting.addToWaitingList(WaitingListEvent.WaitingListOption.AUTOMATIC, yoga.id) } is Resource.Success)
        assertEquals(15, day(tomorrow).first { it.id == yoga.id }.bookingState)
        assertTrue(runBlocking { waiting.cancelWaitingList(yoga.id) } is Resource.Success)

        // Ana holds no booking on Yoga here, so access validation fails and the first error in the
        // ErrorArray carries 7004.
        val access = runBlocking { ValidateAccessRepository(context, retrofit.create(ValidateAccessApi::class.java)).validateAccess(yoga.id) }
        assertEquals(7004, ((access as Resource.Failure).data as ErrorArray).errors[0].code)
    }
}
