package diary

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.dalvotix.ui.activity.DalvoTixActivity
import launcher.Screen
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** DalvoTix as the centre's and diary's virtual-classes entry opens it: the videos by category, the search with its premium mark, a video's title on a tap, its details, its play button and its validation. */
@RunWith(RobolectricTestRunner::class)
class DalvoTixScreenTest {

    @Test
    fun theListIsSearchedAndAVideoOpensItsDetails() {
        signInThroughApp()
        val screen = Screen.start(DalvoTixActivity::class.java)
        assertEquals(listOf("Yoga", "Cardio"), screen.views().filter { it.id == R.id.tv_group_options }.map { (it as TextView).text.toString() })
        assertNotNull(screen.find("text=Cardio | HIIT 15"))

        // A paid video found by the search carries the premium mark; a free one found next does not.
        screen.step("type:et_virtual_classes_finder=yoga")
        assertNotNull(screen.find("text=Yoga | Yoga para la espalda"))
        assertNotNull(screen.find("icon_virtual_premium"))
        screen.step("type:et_virtual_classes_finder=saludo")
        assertNull(screen.find("text=Yoga | Yoga para la espalda"))
        assertNull(screen.find("icon_virtual_premium"))

        // A tap on a video tells its title; a long press on a free video opens its details.
        val saludo = generateSequence(screen.find("text=Yoga | Saludo al sol")) { it.parent as? View }.first { it.isLongClickable }
        saludo.performClick()
        assertEquals("Yoga | Saludo al sol", ShadowToast.getTextOfLatestToast())
        saludo.performLongClick()
        screen.settle()
        // The details show the part of the video's title after its "|".
        assertEquals("Saludo al sol", (screen.find("tv_virtual_classes_details_title") as TextView).text.toString())
        assertEquals("20 minutos para empezar el día", (screen.find("tv_virtual_classes_details_description") as TextView).text.toString())

        // Play opens the video's address in the browser.
        screen.find("btn_virtual_classes_details_play")!!.performClick()
        val video = shadowOf(screen.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertTrue(video.dataString!!.endsWith("/base/video/301"))

        // Once played, the video is validated: the result screen says so in words, with the class, its landing line and description.
        screen.step("click:btn_virtual_classes_details_validate")
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val result = all((screen.activity as FragmentActivity).supportFragmentManager).filterIsInstance<ResultScreenFragment>().single()
        fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        val shown = texts(result.requireView())
        assertTrue(shown.toString(), screen.activity.getString(R.string.txt_btn_virtual_classes_validated) in shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("Yoga | Saludo al sol", "Secuencia suave para todos los niveles", "20 minutos para empezar el día")))
    }
}
