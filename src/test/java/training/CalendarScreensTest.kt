package training

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.result.Resource
import app.navigation2.CalendarTabFragment
import com.proyecto.zapopanalcubo.R
import com.google.gson.Gson
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import kotlinx.coroutines.runBlocking
import directions.CalendarDirections
import member.signInThroughApp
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
import java.time.LocalDate

/** The profile's calendar tab: a day's finished session opens its details, a sport is logged on a day, and a logged activity's change that is not saved is told. */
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
    fun aDayShowsTheSessionFinishedOnItAndItsDetails() {
        val screen = openCalendarTab {
            runBlocking {
                val training = GlobalContext.get().get<TrainingRepository>()
                val session = (training.getWorkoutSession(1, 1) as Resource.Success).data.sessions.single()
                training.finishWorkout(1, (session.warmUpPart + session.mainPart + session.calmDownPart).mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, true) })
            }
        }
        val tab = fragments((screen.activity as FragmentActivity).supportFragmentManager).filterIsInstance<CalendarTabFragment>().single()
        workout.until("the month") { tab.calendarAdapter != null }
        tab.onDayClicked(LocalDate.now().toString())
        workout.until("the day's session") { screen.find("text=Sessions enumerator 1") != null }
        tap(screen, "Sessions enumerator 1")
        assertTrue(screen.activity is CalendarDetailsActivity)
        assertTrue(screen.find("text=Remo con mancuerna") != null)
    }

    @Test
    fun aSportIsLoggedOnTheChosenDay() {
        val screen = openCalendarTab()
        screen.step("click:btn_add_new_element")
        screen.find("btn_sport_select")!!.findViewById<View>(R.id.single_selector_clicker).performClick()
        screen.settle()
        tap(screen, "Natación")
        screen.step("click:btn_add_or_replace")
        val day = LocalDate.now().toString()
        val logged = runBlocking { GlobalContext.get().get<CalendarRepository>().getWorkoutsInCalendar(day, day) } as Resource.Success
        assertTrue(logged.data.validatedWorkouts.any { it.name == "Natación" })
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
