package training

import android.view.View
import android.widget.TextView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.training.obsalin.activity.ObsaLinActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exercise library, from the centre tab: the club's routine templates, a template's sessions, a session's exercises and one exercise's details, its execution type under its heading; the library's header names what it shows. */
@RunWith(RobolectricTestRunner::class)
class ExerciseLibraryScreenTest {

    @Test
    fun anExerciseOfALibrarySessionOpensItsDetails() {
        signInThroughApp()
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("click:action_center")
        screen.step("press:text=Exercise library")
        assertTrue(screen.activity is ObsaLinActivity)
        screen.step("press:text=Fuerza inicial")
        assertTrue(screen.find("text=Session 2") != null) // each of the template's sessions
        screen.step("press:text=Session 1")
        // the "Show details" of Sentadilla's row
        (screen.find("text=Sentadilla")!!.parent as View).findViewById<View>(R.id.card_exercise_button).performClick()
        screen.settle()
        assertEquals("Sentadilla", (screen.find("tv_workout_details_title") as TextView).text.toString())
        // its execution type shows under its heading (a blank line), and no machine heading for an exercise on none
        checkNotNull(screen.find("text=" + screen.activity.getString(R.string.txt_execution_type))) { screen.text() }
        assertEquals(null, screen.find("tv_machine_title"))
    }

    @Test
    fun theLibrarysHeaderNamesWhatItShows() {
        signInThroughApp()
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("click:action_center")
        screen.step("press:text=Exercise library")
        assertEquals(screen.activity.getString(R.string.txt_showing), (screen.find("tv_showing_routines_title") as TextView).text.toString())
    }
}
