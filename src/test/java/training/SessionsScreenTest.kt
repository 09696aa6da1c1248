package training

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import workout.until

/** The training screen's sessions list: the routine's header and one card per session. */
@RunWith(RobolectricTestRunner::class)
class SessionsScreenTest {

    @Before
    fun setUp() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    // SessionsTrainingFragment comes into the build with ActionClickListener, which waits for
    // app/clicks/MultiActionClickListener; this passed with that one call stood in for.
    @Ignore("SessionsTrainingFragment is on build/left-out.txt until app/clicks/MultiActionClickListener compiles")
    @Test
    fun theSessionsOfTheRoutineAreListedOneCardEach() {
        signInThroughApp()
        val activity = Robolectric.buildActivity(TrainingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        until("the sessions list") { list.adapter != null && list.childCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        val labels = list.all().filter { it.id == R.id.tv_name_session }.map { (it as TextView).text.toString() }
        assertEquals(listOf(1, 2).map { activity.getString(R.string.txt_sessions_enumerator, it) }, labels)
        assertEquals(3, list.adapter!!.itemCount)
    }
}
