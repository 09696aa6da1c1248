package booking

import android.content.Intent
import android.widget.TextView
import app.common.result.Resource
import bravevan.BraveVanRepository
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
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

/** The induction assistant as the induction form opens it: the tasks, a task's free times on a day, one booked. */
@RunWith(RobolectricTestRunner::class)
class InductionAssistantScreenTest {

    private fun tasks() = (runBlocking { GlobalContext.get().get<BraveVanRepository>().getOnBoardingTasks() } as Resource.Success<OnBoardingTaskList>).data

    @Test
    fun aTaskIsBookedOnAFreeTimeOfTheDayPicked() {
        launcher.deviceOnline()
        signInThroughApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), BraveVanActivity::class.java)
            .putExtra("inductionConfigData", BraveVanConfigData(true, null, tasks()))
        val screen = Screen.start(BraveVanActivity::class.java, intent)
        assertNotNull(screen.find("text=Entrevista inicial"))
        screen.step("press:text=Valoración física")
        assertEquals("Valoración física", (screen.find("header_subtitle_double_text") as TextView).text.toString())

        val tomorrow = LocalDate.now().plusDays(1).dayOfMonth.toString()
        if (screen.find("text=$tomorrow") == null) screen.step("click:iv_right_arrow")
        screen.step("press:text=$tomorrow")
        screen.step("press:tv_booking_detail_hour")
        screen.step("click:btn_booking_detail_action")
        assertEquals(1, tasks().single { it.idTask == 2 }.state)
    }
}
