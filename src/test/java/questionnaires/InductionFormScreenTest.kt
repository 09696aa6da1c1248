package questionnaires

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import com.Zaltalin.TgApp.MainActivity
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.home.HomeActivity
import launcher.Screen
import org.koin.core.context.GlobalContext
import android.widget.Button
import backend.ClubServer
import backend.QuestionnaireStore
import com.proyecto.zapopanalcubo.R
import com.zalnerix.questionnaires.ui.activities.InductionFormActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workout.until

/** A new member's induction form: it loads from the club's server, its questions are answered on its pages, and its button sends the answers there. */
@RunWith(RobolectricTestRunner::class)
class InductionFormScreenTest {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun newMemberWithTheForm(): Pair<Account, QuestionnaireStore.Questionnaires> {
        val account = signInThroughApp()
        ClubServer.data.members.first { it.idUser == account.idUser }.answeredOnBoarding = false
        val store = QuestionnaireStore.of(ClubServer.data)
        return account to store
    }

    @Test
    fun theFormLoadsAndItsButtonSendsTheAnswers() {
        val (account, store) = newMemberWithTheForm()
        val activity = Robolectric.buildActivity(InductionFormActivity::class.java).setup().get()
        val content = activity.findViewById<View>(R.id.content_form)
        until("the form") { content.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_loading).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_message_induction_form).visibility)

        // The form's page shows its question; the answer picked is what is sent.
        val decor = activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val send = activity.findViewById<Button>(R.id.btn_create_assistant)
        // Nothing answered yet, nothing to send
        assertEquals(false, send.isEnabled)
        decor.all().filterIsInstance<RadioButton>().single { it.text.toString() == "Salud" }.performClick()
        until("the send button enabled") { send.isEnabled }
        send.performClick()
        until("the answers on the server") { synchronized(ClubServer.data) { account.idUser in store.inductionAnswers } }
        assertEquals(111, store.inductionAnswers[account.idUser]!!.single().asJsonObject.get("idOption").asInt)
        // Sent, the induction no longer waits for the member at sign-in.
        val settings = GlobalContext.get().get<SettingsRepository>()
        settings.saveSettings((runBlocking { settings.fetchSettings() } as Resource.Success).data as SettingsData)
        assertTrue(settings.getMemberPermission().isAnsweredOnBoarding)
    }

    /** The form as the start shows it to a new member of a centre with the assistant: sent, the assistant's tasks open with the member's progress; cancelled, home. */
    @Test
    fun aSentFormOpensTheAssistantsTasksAndACancelledOneGoesHome() {
        val (account, _) = newMemberWithTheForm()
        ClubServer.data.center(account.centerId)!!.activeOnBoarding = true
        var screen = Screen.start(MainActivity::class.java)
        screen.activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        screen.step("click:text=Salud")
        val form = screen.activity
        screen.step("click:btn_create_assistant")
        assertTrue(screen.activity is BraveVanActivity)
        // The form closes (the assistant opens over home): a booking made, the member is home, not on the form's loader.
        assertTrue(form.isFinishing)
        assertNotNull(screen.find("text=Valoración física"))
        // How far the member has got shows too, though the tasks came with the form's answer.
        assertTrue((screen.find("tv_brave_van_snackbar_percent") as TextView).text.matches(Regex("\\d+%")))
        // The tasks' back arrow closes the assistant with one tap (it left an empty page: the graph's blank start)
        val assistant = screen.activity
        screen.step("click:iv_left_assistant")
        assertTrue(screen.activity === assistant && assistant.isFinishing)

        ClubServer.data.members.first { it.idUser == account.idUser }.answeredOnBoarding = false
        screen = Screen.start(MainActivity::class.java)
        screen.step("click:btn_brave_van_cancel_assistant")
        assertTrue(screen.activity is HomeActivity)
    }

    /** The form's close, shown on its toolbar, closes it. */
    @Test
    fun theFormsCloseClosesIt() {
        val (account, _) = newMemberWithTheForm()
        ClubServer.data.center(account.centerId)!!.activeOnBoarding = true
        val screen = Screen.start(MainActivity::class.java)
        screen.step("click:iv_close")
        assertTrue(screen.activity.isFinishing)
    }
}
