package booking

import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import app.booking.BookingPlacesRepository
import app.booking.CalendarRepository
import app.booking2.HubClient
import app.common.result.Resource
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.TimetableBookingNavAction
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import kotlinx.coroutines.runBlocking
import launcher.Screen
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** Signs in and opens the timetable as the diary's shortcut does (no class picked), on tomorrow's classes. */
internal fun openTomorrowsTimetable(): Pair<Account, Screen> {
    launcher.deviceOnline()
    ClubServer.start()
    HubClient.instance = null // process-wide: the hub of an earlier sign-in is not this member's
    val member = signInThroughApp()
    val date = LocalDate.now().plusDays(1)
    val intent = Intent(RuntimeEnvironment.getApplication(), TimetableBookingActivity::class.java).putExtras(TimetableBookingNavAction(null).arguments)
    val screen = Screen.start(TimetableBookingActivity::class.java, intent)
    if (screen.find("text=${date.dayOfMonth}") == null) screen.step("click:iv_right_arrow")
    screen.step("press:text=${date.dayOfMonth}")
    return member to screen
}

/** The timetable as the diary's shortcut opens it (no class picked): a day is picked and a class of it booked from its row, a numbered class on the place picked; a class marked favourite shows its star; a class with a room map shows its places. */
@RunWith(RobolectricTestRunner::class)
class TimetableScreenTest {

    @Test
    fun aClassOfTheDayIsBookedFromItsRow() {
        val (member, screen) = openTomorrowsTimetable()
        val date = LocalDate.now().plusDays(1)
        val yoga = runBlocking { (GlobalContext.get().get<CalendarRepository>().getCalendarApp(date.toString()) as Resource.Success).data!! }
            .calendar.single { it.dateProgram == date.toString() }.schedules.first { it.activity.name == "Yoga" }
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        assertEquals(listOf(member.idUser), synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id].orEmpty().toList() })
    }

    @Test
    fun aNumberedClassShowsItsPlacesAndBooksThePickedOne() {
        val (member, screen) = openTomorrowsTimetable()
        screen.step("press:text=Spinning")
        val places = checkNotNull(screen.find("gridview_booking_detail_place_selector") as GridView?) { screen.text() }
        screen.press(screen.views(places).first { (it as? TextView)?.text?.toString() == "7" })
        screen.settle()
        screen.step("click:btn_booking_detail_action")
        val spinning = synchronized(ClubServer.data) { ClubServer.data.bookings.filterValues { member.idUser in it }.keys.single() }
        val repository = GlobalContext.get().get<BookingPlacesRepository>()
        val seats = (runBlocking { repository.getBookingPlaces(spinning) } as Resource.Success).data.bookingPlaceNumbered!!
        assertEquals(listOf(7), repository.toReservationInfos(repository.flattenSeats(seats)).filter { it.state == PlaceReservationState.YOUR_PLACE }.map { it.seat })
    }

    @Test
    fun aClassMarkedFavouriteShowsItsStarOnItsRow() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("press:text=Yoga")
        screen.step("click:sw_booking_details_add_favorites")
        val row = generateSequence(screen.find("text=Yoga")) { it.parent as? View }.first { it.parent is RecyclerView }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_schedule_favorite).visibility)
    }

    @Test
    fun aClassWithARoomMapShowsItsPlaces() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("press:text=Boxeo")
        checkNotNull(screen.find("text=Puesto 8")) { screen.text() }
    }
}
