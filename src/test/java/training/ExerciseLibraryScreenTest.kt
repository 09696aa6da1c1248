package training

import androidx.navigation.fragment.NavHostFragment
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.training.obsalin.activity.ObsaLinActivity
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import workout.until

/** The exercise library lists the club's routine templates; picking one opens its sessions. */
@RunWith(RobolectricTestRunner::class)
class ExerciseLibraryScreenTest {

    @Test
    fun theLibraryListsTheTemplatesAndOneOpensItsSessions() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
        signInThroughApp()
        val activity = Robolectric.buildActivity(ObsaLinActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.obsaLinNavHost) as NavHostFragment
        val library = host.childFragmentManager.fragments.single() as ObsaLinFragment
        until("the templates") { library.presenter != null }
        val templates = library.presenter!!.obsaLinModel.rows.flatMap { it.second }
        assertEquals(setOf("Fuerza inicial", "Tonificación"), templates.map { it.description }.toSet())

        library.onTemplateSelected(templates.first())
        assertEquals(R.id.self_training_list_sessions, host.navController.currentDestination?.id)
    }
}
