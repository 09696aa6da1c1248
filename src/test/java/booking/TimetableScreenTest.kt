package booking

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.booking.BookingPlacesRepository
import app.booking.CalendarRepository
import app.booking.FavoriteActivitiesRepository
import app.booking2.HubClient
import app.common.result.Resource
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.TimetableBookingNavAction
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.ui.activities.WebViewActivity
import app.booking.BookActivityRepository
import com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity
import kotlinx.coroutines.runBlocking
import launcher.Screen
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Signs in (ana, or the member [email]) and opens the timetable as the diary's shortcut does (no class picked), on tomorrow's classes. */
internal fun openTomorrowsTimetable(email: String = "ana@example.com", password: String = "ana12345"): Pair<Account, Screen> {
    launcher.deviceOnline()
    ClubServer.start()
    HubClient.instance = null // process-wide: the hub of an earlier sign-in is not this member's
    val member = signInThroughApp(email, password)
    return member to tomorrowsTimetable()
}

/** The timetable opened as the diary's shortcut opens it, on tomorrow, for the member signed in. */
internal fun tomorrowsTimetable(): Screen {
    val date = LocalDate.now().plusDays(1)
    val intent = Intent(RuntimeEnvironment.getApplication(), TimetableBookingActivity::class.java).putExtras(TimetableBookingNavAction(null).arguments)
    val screen = Screen.start(TimetableBookingActivity::class.java, intent)
    // The week selector shows two-digit days (05)
    val day = "%02d".format(date.dayOfMonth)
    if (screen.find("text=$day") == null) screen.step("click:iv_right_arrow")
    screen.step("press:text=$day")
    return screen
}

/** The view of the dialog [tag] that the timetable's tabs show. */
internal fun Screen.dialog(tag: String): View {
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    return (all((activity as FragmentActivity).supportFragmentManager).single { it.tag == tag } as DialogFragment).requireView()
}

/** The class called [name] on [date], as the app's calendar lists it. */
private fun scheduleOn(date: LocalDate, name: String) =
    runBlocking { (GlobalContext.get().get<CalendarRepository>().getCalendarApp(date.toString()) as Resource.Success).data!! }
        .calendar.single { it.dateProgram == date.toString() }.schedules.first { it.activity.name == name }

/** The row of the class named [name] on the timetable's list. */
private fun Screen.rowOf(name: String): View = generateSequence(find("text=$name")) { it.parent as? View }.first { it.parent is RecyclerView }

/** The ids of the activities the member has as favourites, as the club holds them. */
internal fun favourites() =
    (runBlocking { GlobalContext.get().get<FavoriteActivitiesRepository>().getFavoriteActivities() } as Resource.Success).data.map { it.idActivity }

/** The timetable as the diary's shortcut opens it (no class picked): a day is picked and a class of it booked from its row and cancelled there, a cancel the club refuses leaving the day shown (no empty broadcast line under a class that is not streamed), its description opened there, a numbered class on the place picked; a bookable class tells its places left on its row, beside its time and name, none over another; a class marked favourite (its switch labelled) shows its star, stays when only favourites are shown and is unmarked; a class with a room map shows its places and books the one picked; one at the time of a class booked is refused with the club's reason; a class the member lacks credits for offers credits or a fee (cancel closes the offer and the day's classes show again, each button opens its page), and only the fee to a member with no credits at all; a full class's waiting list is joined and left; the search text leaves only the classes it names, and a group ticked on the filter screen only its classes; the back arrow leaves; a booked class just after the club's midnight opens from the diary on its own day. */
@RunWith(RobolectricTestRunner::class)
class TimetableScreenTest {

    @Test
    fun aClassOfTheDayIsBookedFromItsRowAndCancelledThere() {
        val (member, screen) = openTomorrowsTimetable()
        val yoga = scheduleOn(LocalDate.now().plusDays(1), "Yoga")
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        assertEquals(listOf(member.idUser), synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id].orEmpty().toList() })

        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        val yes = RuntimeEnvironment.getApplication().getString(R.string.btn_txt_yes)
        screen.views(screen.dialog("CANCEL_BOOKING_ACTIVITY_DIALOG")).first { (it as? TextView)?.text?.toString() == yes }.performClick()
        screen.settle()
        assertEquals(emptyList<Int>(), synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id].orEmpty().toList() })

        // a cancel the club refuses (the booking is already gone there) leaves the day's classes shown
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        screen.step("press:text=Yoga")
        synchronized(ClubServer.data) { ClubServer.data.bookings[yoga.id]!!.clear() }
        screen.step("click:btn_booking_detail_action")
        screen.views(screen.dialog("CANCEL_BOOKING_ACTIVITY_DIALOG")).first { (it as? TextView)?.text?.toString() == yes }.performClick()
        screen.settle()
        checkNotNull(screen.find("text=Yoga")) { screen.text() }
    }

    @Test
    fun anOpenedClassNotStreamedShowsNoBroadcastLine() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("press:text=Yoga")
        checkNotNull(screen.find("btn_booking_detail_action")) { screen.text() }
        assertEquals(null, screen.find("tv_access_streaming"))
    }

    @Test
    fun aBookableClassTellsItsPlacesLeftOnItsRow() {
        val (_, screen) = openTomorrowsTimetable()
        val row = screen.rowOf("Yoga")
        assertEquals(screen.activity.getString(R.string.txt_remaining_places, 2), row.findViewById<TextView>(R.id.tv_booking_detail_action).text.toString())
        // Its time, name and places lie side by side on the row, none over another
        val boxes = listOf(R.id.tv_schedule_time, R.id.tv_schedule_name, R.id.tv_booking_detail_action).map { id -> Rect().also { row.findViewById<View>(id).getHitRect(it) } }
        assertTrue(boxes.toString(), boxes.none { it.isEmpty } && boxes.indices.none { i -> (0 until i).any { Rect.intersects(boxes[i], boxes[it]) } })
    }

    @Test
    fun aClassRowsMarksAndArrowShowTheirOwnIconsAndItsRoomLineReadsAsARoom() {
        val (_, screen) = openTomorrowsTimetable()
        val row = screen.rowOf("Spinning")
        val marks = listOf(R.id.iv_schedule_streaming, R.id.iv_schedule_payment, R.id.iv_schedule_favorite, R.id.iv_booking_detail_arrow)
            .map { id -> row.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } ?: 0 }
        assertTrue(marks.toString(), 0 !in marks && marks.distinct().size == marks.size)
        // Spinning costs credits: its premium mark shows, Yoga's does not
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_schedule_payment).visibility)
        assertNotEquals(View.VISIBLE, screen.rowOf("Yoga").findViewById<View>(R.id.iv_schedule_payment).visibility)
        // Opened, the line that names its room is titled as a room
        screen.step("press:text=Spinning")
        val room = screen.find("text=Sala Ciclo")!!.parent as View
        assertEquals("Room", room.findViewById<TextView>(R.id.tv_booking_detail_data_title).text.toString())
    }

    @Test
    fun aClassDescriptionOpensFromItsRow() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("press:text=Yoga")
        screen.step("press:text=" + screen.activity.getString(R.string.txt_description))
        assertEquals("Posturas y respiración", screen.dialog("SCHEDULE_DESCRIPTION_TAG").findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals("Description", screen.dialog("SCHEDULE_DESCRIPTION_TAG").findViewById<TextView>(R.id.tv_description_title).text.toString())
    }

    @Test
    fun theSearchTextLeavesOnlyTheClassesItNames() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("type:et_search_timetable=Boxeo")
        screen.settle()
        assertEquals(null, screen.find("text=Yoga"))
        checkNotNull(screen.find("text=Boxeo")) { screen.text() }
    }

    @Test
    fun aGroupTickedOnTheFilterLeavesOnlyItsClasses() {
        val (_, screen) = openTomorrowsTimetable()
        val timetable = screen.activity
        screen.step("click:layout_search_timetable")
        screen.step("press:text=Cuerpo y mente")
        screen.step("press:text=" + timetable.getString(R.string.btn_txt_confirm))
        shadowOf(timetable).receiveResult(screen.activity.intent, shadowOf(screen.activity).resultCode, shadowOf(screen.activity).resultIntent)
        screen.activity = timetable
        screen.settle()
        checkNotNull(screen.find("text=Yoga")) { screen.text() }
        assertEquals(null, screen.find("text=Boxeo"))
    }

    @Test
    fun theBackArrowLeavesTheTimetable() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("click:iv_back")
        assertTrue(screen.activity.isFinishing)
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

    /** Picks place 7 of tomorrow's Spinning (two credits) and books it: the dialog the club's refusal opens. */
    private fun Screen.bookSpinningWithoutEnoughCredits(): View {
        if (find("gridview_booking_detail_place_selector") == null) step("press:text=Spinning")
        val places = checkNotNull(find("gridview_booking_detail_place_selector") as GridView?) { text() }
        press(views(places).first { (it as? TextView)?.text?.toString() == "7" })
        settle()
        step("click:btn_booking_detail_action")
        return dialog("")
    }

    @Test
    fun theFeeAndCreditsDialogClosesOnCancelAndItsFeeAndCreditsButtonsOpenTheirPages() {
        val (_, screen) = openTomorrowsTimetable()
        val timetable = screen.activity
        // Spinning costs two credits: the one the day after tomorrow takes two of Ana's three
        val other = scheduleOn(LocalDate.now().plusDays(2), "Spinning")
        assertTrue(runBlocking { GlobalContext.get().get<BookActivityRepository>().bookActivity(other.id, 1, "", true) } is Resource.Success)
        screen.bookSpinningWithoutEnoughCredits().findViewById<View>(R.id.btn_cancel).performClick()
        screen.settle()
        assertTrue(runCatching { screen.dialog("") }.isFailure)
        // the day's classes show again after the refusal
        checkNotNull(screen.find("text=Yoga")) { screen.text() }

        val fee = screen.bookSpinningWithoutEnoughCredits().findViewById<TextView>(R.id.btn_actionFee)
        assertEquals("Buy a fee that includes this class", fee.text.toString())
        fee.performClick()
        screen.settle()
        assertEquals(WebViewActivity::class.java, screen.activity.javaClass)
        assertTrue(screen.activity.intent.getStringExtra("URL_CUSTOM")!!.endsWith("base_easy_query_redirect_fee/"))

        screen.activity = timetable
        screen.bookSpinningWithoutEnoughCredits().findViewById<View>(R.id.btn_actionCredits).performClick()
        screen.settle()
        assertEquals(WebViewActivity::class.java, screen.activity.javaClass)
        assertTrue(screen.activity.intent.getStringExtra("URL_CUSTOM")!!.endsWith("base_easy_query_redirect_credits/"))
    }

    @Test
    fun aMemberWithNoCreditsIsOfferedOnlyTheFeeWhoseButtonOpensTheFeePage() {
        // Luis has no credits at all: the club offers only a fee for Spinning
        val (_, screen) = openTomorrowsTimetable("luis@example.com", "luis12345")
        val dialog = screen.bookSpinningWithoutEnoughCredits()
        assertEquals(null, dialog.findViewById<View>(R.id.btn_actionCredits))
        assertEquals("Buy a fee that includes this class", dialog.findViewById<TextView>(R.id.btn_action).text.toString())
        dialog.findViewById<View>(R.id.btn_action).performClick()
        screen.settle()
        assertEquals(WebViewActivity::class.java, screen.activity.javaClass)
        assertTrue(screen.activity.intent.getStringExtra("URL_CUSTOM")!!.endsWith("base_easy_query_redirect_fee/"))
    }

    @Test
    fun aClassMarkedFavouriteShowsItsStarOnItsRowStaysUnderOnlyFavouritesAndIsUnmarked() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("press:text=Yoga")
        // the switch is labelled, with no empty button beside it
        val label = (screen.find("sw_booking_details_add_favorites")!!.parent as View).findViewById<TextView>(R.id.textView)
        assertEquals(screen.activity.getString(R.string.txt_btn_add_favorites), label.text.toString())
        assertEquals(null, screen.find("tv_snackbar_permision_action"))
        screen.step("click:sw_booking_details_add_favorites")
        val row = screen.rowOf("Yoga")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_schedule_favorite).visibility)

        // "Only favourites" in the header leaves Yoga alone on the day
        screen.step("click:sw_only_favorites_timetable")
        assertNotNull(screen.text(), screen.find("text=Yoga"))
        assertNull(screen.text(), screen.find("text=Boxeo"))

        // Switched off again, Yoga is no longer the member's favourite and loses its star
        if (screen.find("sw_booking_details_add_favorites") == null) screen.step("press:text=Yoga")
        screen.step("click:sw_booking_details_add_favorites")
        assertEquals(emptyList<Int>(), favourites())
        val unmarked = screen.rowOf("Yoga")
        assertNotEquals(View.VISIBLE, unmarked.findViewById<View>(R.id.iv_schedule_favorite).visibility)
    }

    @Test
    fun aClassAtTheTimeOfOneAlreadyBookedIsRefusedWithTheClubsReason() {
        val (_, screen) = openTomorrowsTimetable()
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        // Boxeo (09:30) overlaps the Yoga booked (09:00 to 10:00)
        screen.step("press:text=Boxeo")
        screen.step("press:text=Puesto 8")
        val boxeo = screen.rowOf("Boxeo")
        boxeo.findViewById<View>(R.id.btn_booking_detail_action).performClick()
        screen.settle()
        val shown = screen.views(screen.dialog("")).mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(shown.toString(), "You already have Yoga booked at 09:00" in shown)
    }

    @Test
    fun aClassWithARoomMapShowsItsPlacesAndBooksThePickedOne() {
        val (member, screen) = openTomorrowsTimetable()
        screen.step("press:text=Boxeo")
        screen.step("press:text=Puesto 8")
        screen.step("click:btn_booking_detail_action")
        val boxeo = synchronized(ClubServer.data) { ClubServer.data.bookings.filterValues { member.idUser in it }.keys.single() }
        val map = (runBlocking { GlobalContext.get().get<BookingPlacesRepository>().getBookingPlaces(boxeo) } as Resource.Success).data.bookingPlaceMap!!
        assertEquals(listOf("8"), map.positions.filter { it.state == 2 }.map { it.id })
    }

    @Test
    fun theWaitingListOfAFullClassIsJoinedFromItsRowAndLeft() {
        ClubServer.start()
        val date = LocalDate.now().plusDays(1)
        synchronized(ClubServer.data) {
            val yoga = ClubServer.data.classes.first { it.activity.get("name").asString == "Yoga" }
            ClubServer.data.bookings[ClubServer.data.sessionId(yoga, date)] = mutableListOf(102, 103)
        }
        val (_, screen) = openTomorrowsTimetable()
        fun label() = (screen.rowOf("Yoga")
            .findViewById<TextView>(R.id.tv_booking_detail_action)).text.toString()
        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        screen.dialog("SUBSCRIBE_WAIT_QUEUE").findViewById<View>(R.id.btn_waiting_option_send_notification).performClick()
        screen.dialog("SUBSCRIBE_WAIT_QUEUE").findViewById<View>(R.id.btn_waiting_option_accept_and_continue).performClick()
        screen.settle()
        assertEquals("Waiting list: 1 of 1", label())

        screen.step("press:text=Yoga")
        screen.step("click:btn_booking_detail_action")
        val confirm = RuntimeEnvironment.getApplication().getString(R.string.txt_confirm_title_button)
        screen.views(screen.dialog("CANCEL_BOOKING_ACTIVITY_DIALOG")).first { (it as? TextView)?.text?.toString() == confirm }.performClick()
        screen.settle()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_wait_queue), label())
    }

    @Test
    fun aBookedClassJustAfterTheClubsMidnightOpensFromTheDiaryOnItsDay() {
        val tomorrow = LocalDate.now().plusDays(1)
        val member = signInThroughApp().pollsAsked()
        synchronized(ClubServer.data) {
            // Yoga starts just after the club's midnight: in UTC, the day before
            val yoga = ClubServer.data.classes.first { it.activity.get("name").asString == "Yoga" }.apply { timeStart = "00:30"; timeEnd = "01:30" }
            ClubServer.data.bookings[ClubServer.data.sessionId(yoga, tomorrow)] = mutableListOf(member.idUser)
        }
        val screen = Screen.start(com.zalnerix.home.HomeActivity::class.java)
        screen.step("press:text=Yoga")
        checkNotNull(screen.find("text=Cancel booking")) { screen.text() }
    }
}
