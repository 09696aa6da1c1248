/*
 * Runs the induction assistant screen in Robolectric, launched with the current task list as its
 * config extra. The test uses the screen to open a task, pick tomorrow, book a time and later
 * cancel it. After each action, tasks() fetches the list from the server to check task 2's state.
 * The screen is launched a second time with a freshly fetched list, because the first launch's
 * extra still holds the tasks from before the booking.
 */
package booking

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.clicklisteners.ResultScreenFragment
import app.common.result.Resource
import bravevan.BraveVanRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import launcher.Screen
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** The induction assistant as the induction form opens it: the tasks, a task's free times on a day, one booked, then cancelled from the list; its back leads home. */
@RunWith(RobolectricTestRunner::class)
class InductionAssistantScreenTest {

    /**
     * Takes the repository from Koin's global container, which needs Koin to be started already.
     * The test signs in before its first call to tasks().
     */
    private fun tasks() = (runBlocking { GlobalContext.get().get<BraveVanRepository>().getOnBoardingTasks() } as Resource.Success<OnBoardingTaskList>).data

    @Test
    fun aTaskIsBookedOnAFreeTimeOfTheDayPickedThenCancelledAndBackLeadsHome() {
        launcher.deviceOnline()
        signInThroughApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), BraveVanActivity::class.java)
            .putExtra("inductionConfigData", BraveVanConfigData(true, null, tasks()))
        var screen = Screen.start(BraveVanActivity::class.java, intent)
        assertNotNull(screen.find("text=Entrevista inicial"))
        screen.step("press:text=Valoración física")
        assertEquals("Valoración física", (screen.find("header_subtitle_double_text") as TextView).text.toString())

        // The existing comment already covers the two-digit format.
        val tomorrow = "%02d".format(LocalDate.now().plusDays(1).dayOfMonth) // the week selector shows two-digit days (05)
        // If tomorrow's number is not in the week on screen, the right arrow moves to the next
        // week before the day is pressed.
        if (screen.find("text=$tomorrow") == null) screen.step("click:iv_right_arrow")
        screen.step("press:text=$tomorrow")
        screen.step("press:tv_booking_detail_hour")
        screen.step("click:btn_booking_detail_action")
        // Read from the server, so the booking is checked where it was stored and not only on
        // screen.
        assertEquals(1, tasks().single { it.idTask == 2 }.state)
        // The copied intent keeps the first intent's settings, but its extra now holds the list
        // with task 2 booked.
        screen = Screen.start(BraveVanActivity::class.java, Intent(intent).putExtra("inductionConfigData", BraveVanConfigData(true, null, tasks())))
        screen.step("press:text=Valoración física")
        screen.step("click:btn_booking_detail_action")
        // Walks child fragment managers recursively, so a ResultScreenFragment nested inside
        // another fragment is found too. single fails if there is none or more than one.
        fun all(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val confirm = all((screen.activity as FragmentActivity).supportFragmentManager).filterIsInstance<ResultScreenFragment>().single()
        confirm.requireView().findViewById<View>(R.id.item_button_text_button).performClick()
        // Lets the cancellation finish before the task's state is read again.
        screen.settle()
        assertEquals(0, tasks().single { it.idTask == 2 }.state)

        // Opened from the induction form, the assistant's back leads to the home screen
        screen.step("back")
        assertEquals(HomeActivity::class.java, screen.activity.javaClass)
    }
}
