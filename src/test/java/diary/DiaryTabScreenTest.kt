package diary

import android.os.SystemClock
import android.view.MotionEvent
import app.api.BookActivityApi
import app.booking.BookActivityRepository
import app.booking.CalendarRepository
import app.common.result.Resource
import booking.dialog
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The home's diary tab, its first tab after sign-in, shows the member's day: a class the member booked is listed there once the diary is pulled down. */
@RunWith(RobolectricTestRunner::class)
class DiaryTabScreenTest {

    /** Pulls the diary down from its first row that takes a touch, as a finger would. */
    private fun launcher.Screen.pullDiaryDown() {
        val swipe = checkNotNull(find("swipe_main_diary")) { text() }
        val row = views(swipe).first { it !== swipe && it.isClickable && it.width > 0 }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val origin = IntArray(2).also { swipe.getLocationInWindow(it) }
        val x = (at[0] - origin[0] + row.width / 2).toFloat()
        val y = (at[1] - origin[1] + 1).toFloat()
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) = MotionEvent.obtain(time, time, action, x, y + dy, 0).also { swipe.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0f)
        send(MotionEvent.ACTION_MOVE, 50f)
        send(MotionEvent.ACTION_UP, swipe.height / 2f + 50f)
        settle()
    }

    @Test
    fun theDiaryTabListsABookedClassOncePulledDown() {
        signInThroughApp().pollsAsked()
        val tomorrow = LocalDate.now().plusDays(1).toString()
        val calendar = GlobalContext.get().get<CalendarRepository>()
        val yoga = runBlocking { (calendar.getCalendarApp(tomorrow) as Resource.Success).data!! }
            .calendar.single { it.dateProgram == tomorrow }.schedules.first { it.activity.name == "Yoga" }
        val before = launcher.Screen.start(HomeActivity::class.java)
        assertNull(before.find("text=Yoga"))

        runBlocking { GlobalContext.get().get<BookActivityRepository>().bookActivity(yoga.id, null, "", true) }
        // The diary pulled down loads the day again
        val screen = before
        screen.pullDiaryDown()
        checkNotNull(screen.find("rv_diary")) { "the diary tab shows no day" }
        checkNotNull(screen.find("text=Yoga")) { "the booked class is not in the diary:\n" + screen.text() }
        // At the class's own hour in the club's time.
        assertEquals(yoga.timeStart, (screen.find("tv_diary_item_diary_activity_hour") as android.widget.TextView).text.toString())

        // Its row opens the timetable on the class's day, where it shows booked.
        screen.step("press:text=Yoga")
        checkNotNull(screen.find("text=Cancel booking")) { screen.text() }
    }

    /** A full class whose waiting list the member joined on the timetable is in the diary, with their place on it. */
    @Test
    fun aClassWhoseWaitingListTheMemberJoinedOnTheTimetableIsInTheDiary() {
        backend.ClubServer.start()
        synchronized(backend.ClubServer.data) {
            val yoga = backend.ClubServer.data.classes.first { it.activity.get("name").asString == "Yoga" }
            backend.ClubServer.data.bookings[backend.ClubServer.data.sessionId(yoga, LocalDate.now().plusDays(1))] = mutableListOf(102, 103)
        }
        val (member, timetable) = booking.openTomorrowsTimetable()
        member.pollsAsked()
        timetable.step("press:text=Yoga")
        timetable.step("click:btn_booking_detail_action")
        timetable.dialog("SUBSCRIBE_WAIT_QUEUE").findViewById<android.view.View>(com.proyecto.zapopanalcubo.R.id.btn_waiting_option_send_notification).performClick()
        timetable.dialog("SUBSCRIBE_WAIT_QUEUE").findViewById<android.view.View>(com.proyecto.zapopanalcubo.R.id.btn_waiting_option_accept_and_continue).performClick()
        timetable.settle()
        val screen = launcher.Screen.start(HomeActivity::class.java)
        val row = generateSequence(checkNotNull(screen.find("text=Yoga")) { screen.text() }) { it.parent as? android.view.View }
            .first { it.parent is androidx.recyclerview.widget.RecyclerView }
        assertEquals("Waiting list: 1 of 1", row.findViewById<android.widget.TextView>(com.proyecto.zapopanalcubo.R.id.tv_diary_item_diary_activity_text_action).text.toString())
    }

    @Test
    fun theDiaryHeaderShowsAndOpensTheAccessCodeAndTheSettings() {
        signInThroughApp().pollsAsked()
        val qr = launcher.Screen.start(HomeActivity::class.java)
        // Both buttons show an image, not a blank spot.
        assertTrue(listOf("iv_left_assistant", "iv_right_assistant").all { (qr.find(it) as android.widget.ImageView).drawable != null })
        qr.step("click:iv_left_assistant")
        assertTrue(qr.activity is com.zalnerix.qr.ui.QrActivity)
        val settings = launcher.Screen.start(HomeActivity::class.java)
        settings.step("click:iv_right_assistant")
        assertTrue(settings.activity is com.zalnerix.settings.ui.SettingsActivity)
    }

    @Test
    fun withTheCentresScaleTheLastWeightCardOpensTheWeighingAsTheProfileDoes() {
        // The seed's centre has the scale on (isActiveBtScale) and the manual scale off
        signInThroughApp().pollsAsked()
        val screen = launcher.Screen.start(HomeActivity::class.java)
        screen.step("press:text=" + screen.activity.getString(com.proyecto.zapopanalcubo.R.string.txt_weight))
        assertEquals(com.zalnerix.health.ui.activities.RegisterWeightActivity::class.java, screen.activity.javaClass)
    }

    /** The training card: with nothing in progress it starts a workout; a workout the member took opens that workout. */
    @Test
    fun theTrainingCardStartsAWorkoutOrOpensTheOneTaken() {
        signInThroughApp().pollsAsked()
        val start = launcher.Screen.start(HomeActivity::class.java)
        start.step("press:text=" + start.activity.getString(com.proyecto.zapopanalcubo.R.string.txt_start_today))
        assertEquals(com.zalnerix.workout.activities.CreateWorkoutActivity::class.java, start.activity.javaClass)

        runBlocking { GlobalContext.get().get<repository.workout.WorkoutV2Repository>().selfAssignedWorkout("1") }
        val taken = launcher.Screen.start(HomeActivity::class.java)
        taken.step("press:text=Full body beginner")
        assertEquals(com.zalnerix.workout.activities.SeeWorkoutActivity::class.java, taken.activity.javaClass)
    }
}
