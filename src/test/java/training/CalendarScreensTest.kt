package training

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.result.Resource
import app.navigation2.CalendarTabFragment
import calendarday.DayCellView
import com.proyecto.zapopanalcubo.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import com.zalnerix.training.trainingsession.activity.WorkoutDetailsActivity
import kotlinx.coroutines.runBlocking
import directions.CalendarDirections
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.training.CalendarRepository
import repository.training.TrainingRepository
import repository.workout.WorkoutV2Repository
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** The profile's calendar tab: a day's finished session opens its details, a day shows its logged sport and done workout, a sport or a centre class is logged on a day, the month arrow and the date picker change the month shown, and a logged activity's change that is not saved is told. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreensTest {

    private fun openCalendarTab(prepare: () -> Unit = {}): launcher.Screen {
        launcher.deviceOnline()
        signInThroughApp()
        prepare()
        return launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java).apply {
            step("click:action_profile")
            tap(this, "Calendar")
        }
    }

    private fun tap(screen: launcher.Screen, text: String) {
        var view = screen.find("text=$text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "nothing to tap at $text" }.performClick()
        screen.settle()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theMonthStartsItsWeeksOnTheDayTheTimetableDoes() {
        val screen = openCalendarTab()
        // The seed's firstWeekDay is 2, not 7 (Monday): weeks start on Sunday, as on the timetable and the diet
        workout.until("the month's weekdays") { ((screen.find("frame_letters_day") as? android.view.ViewGroup)?.childCount ?: 0) > 0 }
        val letters = (screen.find("frame_letters_day") as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        // and names them as the timetable does (they were Spanish, D L M X J V S, in an English app)
        assertEquals(listOf("S", "M", "T", "W", "T", "F", "S"), (0 until letters.childCount).map { (letters.getChildAt(it) as TextView).text.toString() })
    }

    private fun finishFirstSession() = runBlocking {
        val training = GlobalContext.get().get<TrainingRepository>()
        val session = (training.getWorkoutSession(1, 1) as Resource.Success).data.sessions.single()
        training.finishWorkout(1, (session.warmUpPart + session.mainPart + session.calmDownPart).mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, true) })
    }

    @Test
    fun theCalendarOpensOnTodayShowingTheSessionFinishedToday() {
        val screen = openCalendarTab { finishFirstSession() }
        // it said "There are no records for this day" until the day was tapped
        workout.until("today's session") { screen.find("text=Session 1") != null }
    }

    @Test
    fun aDayShowsTheSessionFinishedOnItAndItsDetails() {
        val screen = openCalendarTab { finishFirstSession() }
        val tab = fragments((screen.activity as FragmentActivity).supportFragmentManager).filterIsInstance<CalendarTabFragment>().single()
        workout.until("the month") { tab.calendarAdapter != null }
        // today is tapped in the month's grid (it was one row high: only days 1-5 could be tapped)
        val grid = screen.find("calendar_my_activity") as ViewGroup
        screen.press((0 until grid.childCount).map { grid.getChildAt(it) as DayCellView }
            .single { it.isShown && it.dayText.text.toString() == LocalDate.now().dayOfMonth.toString() })
        workout.until("the day's session") { screen.find("text=Session 1") != null }
        tap(screen, "Session 1")
        val details = screen.activity
        assertTrue(details is CalendarDetailsActivity)
        assertTrue(screen.find("text=Remo con mancuerna") != null)
        // An exercise of it opens read-only, headed by the day its series were performed
        tap(screen, "Remo con mancuerna")
        assertTrue(screen.activity is WorkoutDetailsActivity)
        val day = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        checkNotNull(screen.find("text=$day")) { screen.text() }
        // One back leaves the session's details (an empty page stayed: the graph's blank start)
        details.onBackPressed()
        assertTrue(details.isFinishing)
    }

    @Test
    fun aSportIsLoggedOnTheChosenDay() {
        assertEquals("Mar en calma", loggedNote("btn_sport_select", "Natación", "Mar en calma")) // its note, sent as the log's comment, was dropped
    }

    @Test
    fun aCentreClassIsLoggedOnTheChosenDay() {
        assertEquals("Ritmo suave", loggedNote("btn_activity_select", "Cinta de correr", "Ritmo suave"))
    }

    @Test
    fun backFromTheSportsListLeavesTheLoggingThroughItsTypes() {
        val screen = openCalendarTab()
        screen.step("click:btn_add_new_element")
        screen.find("btn_sport_select")!!.findViewById<View>(R.id.single_selector_clicker).performClick()
        screen.settle()
        screen.step("back")
        assertTrue(screen.find("btn_sport_select") != null)
        screen.step("back")
        assertTrue(screen.activity.isFinishing) // it showed an empty page first
    }

    /** Logs [name], picked from the list that [selector] opens, on today with [note]; hands back the note the club keeps for it. */
    private fun loggedNote(selector: String, name: String, note: String): String? {
        val screen = openCalendarTab()
        screen.step("click:btn_add_new_element")
        screen.find(selector)!!.findViewById<View>(R.id.single_selector_clicker).performClick()
        screen.settle()
        workout.until("the list") { screen.find("text=$name") != null }
        tap(screen, name)
        screen.step("type:et_edit_serie_observer=$note")
        screen.step("click:btn_add_or_replace")
        val day = LocalDate.now().toString()
        val logged = runBlocking { GlobalContext.get().get<CalendarRepository>().getRoutinesCalendar(day, day) } as Resource.Success
        return logged.data.workouts!!.flatMap { it.sessions }.flatMap { it.mainPart }.single { it.exercise == name }.observations
    }

    @Test
    fun theNextMonthsArrowShowsThatMonthAndItsLoggedDaysAndTheDatePickerGoesBack() {
        val next = LocalDate.now().plusMonths(1).withDayOfMonth(10)
        val screen = openCalendarTab {
            val at = next.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toString()
            runBlocking { GlobalContext.get().get<CalendarRepository>().registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(idSport = 302, datePerformed = at, duration = 1800, observations = "")) }
        }
        val tab = fragments((screen.activity as FragmentActivity).supportFragmentManager).filterIsInstance<CalendarTabFragment>().single()
        workout.until("the month") { tab.calendarAdapter != null }
        screen.find("iv_right_arrow")!!.performClick()
        screen.settle()
        fun titleNames(day: LocalDate) = (screen.find("tv_date_text") as? TextView)?.text?.toString()
            ?.contains(java.text.DateFormatSymbols.getInstance().months[day.monthValue - 1], ignoreCase = true) == true
        workout.until("the next month's title") { titleNames(next) }
        assertEquals(listOf(screen.activity.getString(R.string.txt_sport)), dayRowKinds(screen, next, "Pádel"))
        // the calendar icon's date picker takes it back to the month picked
        screen.find("iv_calendar")!!.performClick()
        screen.settle()
        val today = LocalDate.now()
        ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().last().apply { updateDate(today.year, today.monthValue - 1, today.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.settle()
        workout.until("this month's title") { titleNames(today) }
    }

    /** Opens the calendar's [day], waits for its row [text] and answers the kinds the day's rows show. */
    private fun dayRowKinds(screen: launcher.Screen, day: LocalDate, text: String): List<String> {
        val tab = fragments((screen.activity as FragmentActivity).supportFragmentManager).filterIsInstance<CalendarTabFragment>().single()
        workout.until("the month") { tab.calendarAdapter != null }
        tab.onDayClicked(day.toString())
        workout.until("the day's $text") { screen.find("text=$text") != null }
        return screen.views().filter { it.id == R.id.tv_workouts_type }.map { (it as TextView).text.toString() }
    }

    @Test
    fun aLoggedSportShowsOnItsDayAsASport() {
        val screen = openCalendarTab {
            runBlocking { GlobalContext.get().get<CalendarRepository>().registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(idSport = 301, datePerformed = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), duration = 1800, observations = "Mar en calma")) }
        }
        assertEquals(listOf(screen.activity.getString(R.string.txt_sport)), dayRowKinds(screen, LocalDate.now(), "Natación"))
        // its row opens its details (it did nothing, the row leading only to a session's details)
        tap(screen, "Natación")
        assertTrue(screen.activity is CalendarDetailsActivity)
        assertEquals("Natación", (screen.find("tv_sport_activity_title") as TextView).text.toString())
        // with its note (it came up in an error dialog, the note's field left empty)
        workout.until("the note") { (screen.find("et_edit_serie_observer") as? TextView)?.text?.toString() == "Mar en calma" }
    }

    @Test
    fun aLoggedSportsNoteChangedOnItsDetailsIsSaved() {
        fun calendar() = GlobalContext.get().get<CalendarRepository>()
        var id = 0L
        val screen = openCalendarTab {
            id = (runBlocking { calendar().registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(idSport = 301, datePerformed = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), duration = 1800, observations = "Mar en calma")) } as Resource.Success).data.idExerciseDetail
        }
        dayRowKinds(screen, LocalDate.now(), "Natación")
        tap(screen, "Natación")
        workout.until("the note") { (screen.find("et_edit_serie_observer") as? TextView)?.text?.toString() == "Mar en calma" }
        screen.step("type:et_edit_serie_observer=Mar picado")
        // the club keeps the sport's new note (its sport and log ids went swapped: no log of that id, nothing saved)
        workout.until("the note saved") { (runBlocking { calendar().getObservationsInCalendarRegister(id) } as? Resource.Success)?.data == "Mar picado" }
    }

    @Test
    fun aDoneWorkoutShowsOnItsDay() {
        val screen = openCalendarTab {
            val workouts = GlobalContext.get().get<WorkoutV2Repository>()
            val id = runBlocking { (workouts.selfAssignedWorkout("2") as Resource.Success).data.id }
            runBlocking { workouts.setValidateWorkout(id, 7) }
            // done at half past midnight in the club, the evening before in UTC
            backend.WorkoutState.of(backend.ClubServer.data).records.single { it.id == id }.completedOn =
                LocalDate.now().atTime(0, 30).atZone(ZoneId.systemDefault()).toInstant().toString()
        }
        assertEquals(listOf(screen.activity.getString(R.string.txt_workout)), dayRowKinds(screen, LocalDate.now(), "Cardio intervals"))
    }

    @Test
    fun aChangeToALoggedActivityThatIsNotSavedIsTold() {
        signInThroughApp()
        // A logged activity as the calendar hands it to its details (MainProfileFragment.onExerciseClicked).
        val exercise = Gson().fromJson("{\"idExerciseDetail\":1,\"idTypeWorkout\":2,\"idActivity\":1,\"exercise\":\"Yoga\",\"colorExecution\":\"\",\"roomMachineInfo\":[]}", Exercise::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), CalendarDetailsActivity::class.java)
            .putExtras(CalendarDirections.navToCalendarDetails(0, activity = exercise).arguments)
        val screen = launcher.Screen.start(CalendarDetailsActivity::class.java, intent)
        backend.ClubServer.stop()
        // The date row's pencil opens the date picker; the picked date is saved.
        screen.find("btn_edit_parameter")!!.performClick()
        screen.settle()
        ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val error = screen.activity.getString(R.string.txt_generic_error_message)
        workout.until("the error") { ShadowToast.getTextOfLatestToast() == error }
    }
}
