/*
 * Renders SelfAssignedWorkoutsScreen in a plain AppCompatActivity, backed by a view model on Ana's
 * session against ClubServer, then clicks list entries by their titles. The screen's callbacks are
 * recorded into lists, so the test sees which template or routine each click would open. views
 * walks the window's view tree, shows tests for a text, and clickable climbs from a text to its
 * nearest ancestor that has a click listener.
 */
package workout

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.workout.network.WorkoutApi
import app.workout.ui4.SelfAssignedWorkoutsScreen
import backend.ClubServer
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.workout.WorkoutV2Repository
import workout.viewmodel.SelfAssignedWorkoutsViewModel

/** The self-assigned list: the gym's workouts and routines from the server, a workout opening its template, a routine starting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfAssignedListScreenTest {

    @Before
    fun setUp() {
        // Started before the session is built in the test, so its API calls reach this server.
        ClubServer.start()
    }

    /**
     * Pre-order list of a view and all its descendants.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun clickable(activity: AppCompatActivity, text: String): View {
        // Throws if no TextView carries exactly this text.
        var v: View = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        // Stops at the root if no ancestor has a listener, and then returns the root itself.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    private fun shows(activity: AppCompatActivity, text: String) =
        views(activity.window.decorView).any { it is TextView && it.text.toString() == text }

    @Test
    fun aWorkoutOpensItsTemplateAndARoutineStarts() {
        val context = RuntimeEnvironment.getApplication()
        val session = MemberSession(context, "ana@example.com", "ana12345")
        // The view model fetches the gym's workouts and routines through Ana's session.
        val viewModel = SelfAssignedWorkoutsViewModel(WorkoutV2Repository(context, session.api<WorkoutApi>()), session.settingsRepository)
        val templates = mutableListOf<Pair<String, Boolean>>()
        val routines = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContent {
            // The first two callbacks are unused here; the fourth records a routine id and the
            // fifth records a template id with its favourite flag.
            SelfAssignedWorkoutsScreen({}, {}, viewModel, { routines += it }, { id, favourite -> templates += id to favourite })
        }
        // Both entries must be on screen before clicking, because the list arrives from the server
        // asynchronously.
        until("the list") { shows(activity, "Full body beginner") && shows(activity, "Lose weight - week 1") }

        clickable(activity, "Full body beginner").performClick()
        // Clicking the workout hands over template id "1", not marked as favourite.
        assertEquals(listOf("1" to false), templates)
        clickable(activity, "Lose weight - week 1").performClick()
        // Clicking the routine starts routine 3.
        assertEquals(listOf(3), routines)
    }
}
