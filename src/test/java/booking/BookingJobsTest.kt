package booking

import android.app.Application
import app.api.BookActivityApi
import app.api.CalendarAppApi
import app.api.DeleteBookingApi
import app.api.ReservationHistoryApi
import app.booking.BookActivityRepository
import app.booking.CalendarRepository
import app.booking.DeleteBookingRepository
import app.booking.ReservationHistoryRepository
import app.common.result.Resource
import backend.ClubServer
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.runBlocking
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDate

/** The class timetable and bookings through the app's repositories, against the club's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingJobsTest {

    private lateinit var retrofit: Retrofit
    private val context get() = RuntimeEnvironment.getApplication()
    private val tomorrow = LocalDate.now().plusDays(1).toString()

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
    }

    @After
    fun tearDown() = ClubServer.stop()

    private fun day(date: String): List<Schedule> = runBlocking {
        val result = CalendarRepository(context, retrofit.create(CalendarAppApi::class.java)).getCalendarApp(date)
        (result as Resource.Success).data!!.calendar.single { it.dateProgram == date }.schedules
    }

    private fun book(schedule: Schedule, seat: Int? = null) = runBlocking {
        BookActivityRepository(context, retrofit.create(BookActivityApi::class.java)).bookActivity(schedule.id, seat, "", true)
    }

    private fun reservations(): List<Schedule> = runBlocking {
        val result = ReservationHistoryRepository(context, retrofit.create(ReservationHistoryApi::class.java)).getReservationHistory()
        (result as Resource.Success).data.calendar.flatMap { it.schedules }
    }

    private fun refusal(result: Resource<*>): Pair<Int, String> {
        val error = (result as Resource.Failure).error as HttpException
        return error.code() to error.response()!!.errorBody()!!.string()
    }

    @Test
    fun aDaysClassesAreShownInTimeOrder() {
        val names = day(tomorrow).map { it.activity.name }
        assertEquals(listOf("Yoga", "Boxeo", "Spinning"), names)
        assertTrue(day(tomorrow).all { it.bookingState == 1 })
    }

    @Test
    fun aBookedClassShowsInMyReservationsAndCancellingFreesIt() {
        val yoga = day(tomorrow).first { it.activity.name == "Yoga" }
        assertTrue(book(yoga) is Resource.Success)
        assertEquals(3, day(tomorrow).first { it.id == yoga.id }.bookingState)
        assertEquals(listOf(yoga.id), reservations().map { it.id })

        val cancel = runBlocking {
            DeleteBookingRepository(context, retrofit.create(DeleteBookingApi::class.java)).deleteBooking(yoga.id, "connection")
        }
        assertTrue(cancel is Resource.Success)
        assertTrue(reservations().isEmpty())
        assertEquals(1, day(tomorrow).first { it.id == yoga.id }.bookingState)
    }

    @Test
    fun aFullClassOrAClashIsRefused() {
        val yoga = day(tomorrow).first { it.activity.name == "Yoga" }
        synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id] = mutableListOf(102, 103) }
        assertEquals(8, day(tomorrow).first { it.id == yoga.id }.bookingState)
        val full = refusal(book(yoga))
        assertEquals(409, full.first)
        assertTrue(full.second.contains("7003"))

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
        assertTrue(book(spinning, seat = 3) is Resource.Success)

        val next = day(LocalDate.now().plusDays(2).toString()).first { it.activity.name == "Spinning" }
        val refused = refusal(book(next, seat = 3))
        assertEquals(402, refused.first)
        assertTrue(refused.second.contains("1120"))
    }
}
