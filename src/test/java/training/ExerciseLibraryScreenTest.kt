package training

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.SingleSelectorDialogFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.training.obsalin.activity.ObsaLinActivity
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The exercise library, from the centre tab: the club's routine templates, a template's sessions, a session's exercises and one exercise's details, its execution type under its heading; the library's header names what it shows, and its filter leaves the templates of the routine picked. */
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
        assertNotNull(screen.find("text=" + screen.activity.getString(R.string.btn_txt_assign_workout))) // its button, which had no word
        screen.step("press:text=Session 1")
        // the "Show details" of Sentadilla's row
        (screen.find("text=Sentadilla")!!.parent as View).findViewById<View>(R.id.card_exercise_button).performClick()
        screen.settle()
        assertEquals("Sentadilla", (screen.find("tv_workout_details_title") as TextView).text.toString())
        // its execution type shows under its heading (a blank line), and no machine heading for an exercise on none
        checkNotNull(screen.find("text=" + screen.activity.getString(R.string.txt_execution_type))) { screen.text() }
        assertEquals(null, screen.find("tv_machine_title"))
        // the header's back arrow shows its icon and leaves the details for the session's exercises (it did nothing)
        screen.step("press:icon=ic_arrow_left_back")
        assertEquals(null, screen.find("tv_workout_details_title"))
        checkNotNull(screen.find("text=Remo con mancuerna")) { screen.text() }
        // the exercises' bottom button, which had no word, goes back to the template's sessions
        screen.step("press:text=" + screen.activity.getString(R.string.btn_txt_back))
        checkNotNull(screen.find("text=Session 2")) { screen.text() }
    }

    @Test
    fun templatesThatLoadWhileTheLibraryIsStoppedShowWhenItComesBack() {
        signInThroughApp()
        // the member leaves the app while the templates load (the club's server answers once the lock is let go), and comes back once they have
        val library = synchronized(backend.ClubServer.data) { Robolectric.buildActivity(ObsaLinActivity::class.java).setup().apply { pause().stop() } }
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        library.start().resume()
        ShadowLooper.idleMainLooper()
        val activity = library.get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
        assertTrue((activity.findViewById<RecyclerView>(R.id.recycler_self_training).adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun aTemplateAssignedFromTheLibraryIsTheDiarysTrainingAndOpensItsSessions() {
        signInThroughApp().pollsAsked()
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("click:action_center")
        screen.step("press:text=Exercise library")
        screen.step("press:text=Fuerza inicial")
        screen.step("click:btn_assign_routine")
        screen.step("press:text=" + screen.activity.getString(R.string.btn_txt_assign_workout))
        assertTrue(screen.activity.isFinishing)
        // back on the home, the diary's training card names the routine in progress and opens its sessions
        val home = launcher.Screen.start(com.zalnerix.home.HomeActivity::class.java)
        home.step("press:text=Fuerza inicial")
        assertTrue(home.text(), home.activity is TrainingActivity)
        checkNotNull(home.find("text=Session 2")) { home.text() }
    }

    @Test
    fun theLibrarysHeaderNamesWhatItShows() {
        signInThroughApp()
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("click:action_center")
        screen.step("press:text=Exercise library")
        assertEquals(screen.activity.getString(R.string.txt_showing), (screen.find("tv_showing_routines_title") as TextView).text.toString())
    }

    @Test
    fun theFilterLeavesOnlyTheTemplatesOfTheRoutinePicked() {
        signInThroughApp()
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("click:action_center")
        screen.step("press:text=Exercise library")
        screen.step("press:text=" + screen.activity.getString(R.string.btn_txt_filter_by))
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val selector = fragments((screen.activity as FragmentActivity).supportFragmentManager).filterIsInstance<SingleSelectorDialogFragment>().single()
        // a row is tapped on the clicker laid over its radio button
        val row = views(selector.requireView()).first { (it as? TextView)?.text?.toString() == "Tonificar" }.parent as View
        row.findViewById<View>(R.id.single_selector_clicker).performClick()
        // the pick is applied once its tick has shown, and the list filtered a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.settle()
        assertEquals(null, screen.find("text=Fuerza inicial"))
        checkNotNull(screen.find("text=Tonificación")) { screen.text() }
        // the header names the routine picked (it read "All workouts" again, rebuilt with the list)
        assertEquals("Tonificar", (screen.find("tv_showing_routines") as TextView).text.toString())
    }
}
