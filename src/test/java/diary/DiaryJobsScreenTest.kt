/*
 * Runs the home activity after a real sign-in and walks the diary tab through Screen steps. It
 * answers the centre's polls in their dialogs, opens an external activity, a service, a video call
 * and an induction task from their rows, and checks the face-access prompt and the rewards
 * tutorial. Dialogs are found by searching fragment managers recursively, because they can sit in
 * child managers of other fragments, and dialog text is read by walking the view tree. Tests not
 * about polls call pollsAsked on the signed-in account before starting the screen. Results are
 * checked both on screen and in the club server's stores.
 */
package diary

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.poll.PollFaceDialogFragment
import app.diary.listeners.CustomPollDialog
import app.clicklisteners.ResultScreenFragment
import app.facialconfig.FacialConfigFragment
import app.common.result.Resource
import backend.ClubServer
import backend.PollStore
import backend.holdsExternalActivity
import bravevan.BraveVanRepository
import com.google.android.material.slider.Slider
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import launcher.Screen
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The diary tab after sign-in: the centre's polls are answered in their dialogs on the first start, and an external activity, induction task or video call the member holds opens from its row. */
@RunWith(RobolectricTestRunner::class)
class DiaryJobsScreenTest {

    /**
     * Depth-first: each fragment is either the match or has its child manager searched before the
     * next sibling is tried; returns null when no fragment of the type exists at any depth.
     */
    private fun <T : Fragment> dialog(manager: FragmentManager, type: Class<T>): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else dialog(it.childFragmentManager, type) }

    /**
     * Flattens a view and all its descendants in pre-order; a view that is not a ViewGroup
     * contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theCentresPollsAreAskedOnTheFirstStartThenTheDayShows() {
        val account = signInThroughApp()
        val screen = Screen.start(HomeActivity::class.java)
        val fragments = (screen.activity as HomeActivity).supportFragmentManager
        // the centre's score, on its slider
        val score = views(checkNotNull(dialog(fragments, PollFaceDialogFragment::class.java)) { "no score poll:\n" + screen.text() }.requireView())
        // For a view that is not a TextView, (it as? TextView)?.text.toString() yields the string
        // "null", which never equals the question, so no type filter is needed.
        assertTrue(score.any { (it as? TextView)?.text.toString() == "From 0 to 10, how would you rate your experience at Centro Norte?" })
        score.filterIsInstance<Slider>().single().value = 8f
        score.single { it.id == com.proyecto.zapopanalcubo.R.id.btn_diary_poll_face_send }.performClick()
        // The custom poll is looked up only after settle, once the score has been sent.
        screen.settle()
        // then whether the member would recommend it, in the custom poll
        val dialog = checkNotNull(dialog(fragments, CustomPollDialog::class.java)) { "no custom poll:\n" + screen.text() }
        val shown = views(dialog.requireView())
        assertTrue(shown.any { (it as? TextView)?.text.toString() == "¿Recomendarías el centro a un amigo?" })
        shown.filterIsInstance<RadioButton>().single { it.text == "Sí" }.performClick()
        screen.settle()
        shown.filterIsInstance<Button>().single { it.id == com.proyecto.zapopanalcubo.R.id.btn_footer_custom_poll_send }.performClick()
        screen.settle()
        // Map equality ignores order, but any missing or extra question-to-answer pair stored for
        // the member fails the check.
        assertEquals(mapOf(11 to 119, 21 to 211), PollStore.answers(ClubServer.data, account.idUser))
        checkNotNull(screen.find("rv_diary")) { "the diary does not show after the polls" }
    }

    @Test
    fun anExternalActivityOpensFromItsDiaryRow() {
        signInThroughApp().pollsAsked()
        val screen = Screen.start(HomeActivity::class.java)
        var row: View = checkNotNull(screen.find("text=Pilates online")) { "the web class is not in the diary:\n" + screen.text() }
        // Climbs from the title text to the first ancestor with a click listener; if none has one,
        // the cast fails once the parent is no longer a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        screen.settle()
        assertEquals("Pilates online", (screen.find("tv_external_activity_title") as TextView).text.toString())
        assertEquals("Marta Ruiz", (screen.find("tv_external_activity_row4") as TextView).text.toString())
        checkNotNull(screen.find("btn_cancel_external_activity"))
        // Its description tab's page shows beneath the (hidden) tabs, under its heading
        checkNotNull(screen.find("text=Mat pilates for every level, from home")) { screen.text() }
        assertEquals("Description", (screen.find("tv_description_title") as TextView).text.toString())
        // single() also requires the email to belong to exactly one member.
        val member = ClubServer.data.membersByEmail("ana@example.com").single()
        // The server must record the member as holding activity 501 after the row is opened.
        assertTrue(ClubServer.data.holdsExternalActivity(member, 501))
    }

    @Test
    fun aServiceOpensFromItsDiaryRow() {
        signInThroughApp().pollsAsked()
        val screen = Screen.start(HomeActivity::class.java)
        screen.step("press:text=Nutrition advice")
        checkNotNull(screen.find("layout_content")) { "the service stays loading:\n" + screen.text() }
        // No loading frame may remain once the content shows.
        assertNull(screen.find("frame_loading"))
        // its button, which asks for the access ticket, had no word
        assertEquals(screen.activity.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_external_activities_online_access), (screen.find("btn_cancel_external_activity") as TextView).text.toString())
        // its details, from its schedule entry (the rows were blank)
        fun text(id: String) = (screen.find(id) as TextView).text.toString()
        assertEquals("Nutrition advice", text("tv_external_activity_title"))
        // The expected date is tomorrow in UTC in dd-MM-yyyy form, while the next row's time is
        // shown in the club's zone.
        assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")), text("tv_external_activity_row1"))
        assertEquals("18:00", text("tv_external_activity_row2")) // 17:00 UTC in the club's zone
        assertEquals(screen.activity.getString(com.proyecto.zapopanalcubo.R.string.txt_service_online), text("tv_external_activity_row3"))
        assertEquals("Marta Ruiz", text("tv_external_activity_row4"))
    }

    /** A video call the member booked is in the diary; its row opens the call's screen, with its professional and the way in. */
    @Test
    fun aBookedVideoCallOpensFromItsDiaryRow() {
        signInThroughApp().pollsAsked()
        val screen = Screen.start(HomeActivity::class.java)
        screen.step("press:text=Revisión nutricional")
        val staff = checkNotNull(screen.find("tv_scheduled_videocall_staff_name")) { "the video call's screen does not open:\n" + screen.text() }
        assertEquals("Marta Ruiz", (staff as TextView).text.toString())
        checkNotNull(screen.find("btn_cancel_scheduled_videocall_reserved"))
    }

    /** The diary opened by a member with no face on record, at a centre with face access, and its prompt to set it up (none once the member said never). */
    private fun diaryWithFaceAccess(): Pair<Screen, FacialConfigFragment?> {
        // The server is started here because its settings template is changed before
        // signInThroughApp runs.
        ClubServer.start()
        // Face recognition is switched on before sign-in, so it is already set when the member
        // signs in next.
        ClubServer.data.settingsTemplate.getAsJsonObject("centerSettingAndPermission").getAsJsonObject("centerPermission")
            .addProperty("isActiveFacialRecognition", true)
        signInThroughApp().pollsAsked()
        val screen = Screen.start(HomeActivity::class.java)
        // The prompt may be null; each caller decides with checkNotNull and prints the screen text
        // if it is missing.
        return screen to dialog((screen.activity as FragmentActivity).supportFragmentManager, FacialConfigFragment::class.java)
    }

    @Test
    fun withFaceAccessAndNoFaceOnRecordTheDiaryOffersToSetItUpNow() {
        val (screen, prompt) = diaryWithFaceAccess()
        checkNotNull(prompt) { screen.text() }.requireView().findViewById<View>(com.proyecto.zapopanalcubo.R.id.btn_facial_config_now).performClick()
        screen.settle()
        // Choosing now must leave the face recognition activity as the screen's activity.
        assertEquals(FaceRecognitionActivity::class.java, screen.activity.javaClass)
    }

    @Test
    fun aMemberWhoSaysNeverToFaceAccessIsNotAskedAgain() {
        val (screen, prompt) = diaryWithFaceAccess()
        checkNotNull(prompt) { screen.text() }.requireView().findViewById<View>(com.proyecto.zapopanalcubo.R.id.btn_facial_config_never).performClick()
        screen.settle()
        checkNotNull(screen.find("text=Pilates online")) { "the day does not show after the prompt:\n" + screen.text() }
        // A second start stands for the next opening of home; after "never" it must show the day
        // without the prompt.
        val again = Screen.start(HomeActivity::class.java)
        assertNull(dialog((again.activity as FragmentActivity).supportFragmentManager, FacialConfigFragment::class.java))
        checkNotNull(again.find("text=Pilates online")) { again.text() }
    }

    /** An induction task the member booked is in the diary; its row opens the booking, which the member cancels there. */
    @Test
    fun aBookedInductionTaskOpensFromItsDiaryRowAndIsCancelledThere() {
        signInThroughApp().pollsAsked()
        val braveVan = GlobalContext.get().get<BraveVanRepository>()
        // Takes the first staff entry offered for task 2 tomorrow and books its first free time
        // through the repository the app gets from Koin.
        val free = (runBlocking { braveVan.getTaskAvailability(2, LocalDate.now().plusDays(1).toString()) } as Resource.Success).data.first()
        assertTrue(runBlocking { braveVan.sheduleTaskMember(free.staff.id, 2, 1, free.availableTimes.first()) } is Resource.Success)
        val screen = Screen.start(HomeActivity::class.java)
        screen.step("press:text=Valoración física")
        checkNotNull(screen.find("btn_booking_detail_action")) { "the booked task does not show:\n" + screen.text() }
        screen.step("click:btn_booking_detail_action")
        // The action opens a confirmation ResultScreenFragment whose text button confirms the
        // cancellation.
        val confirm = checkNotNull(dialog((screen.activity as FragmentActivity).supportFragmentManager, ResultScreenFragment::class.java))
        confirm.requireView().findViewById<View>(com.proyecto.zapopanalcubo.R.id.item_button_text_button).performClick()
        screen.settle()
        // The cancellation is checked through the repository's onboarding tasks rather than on
        // screen.
        assertEquals(0, (runBlocking { braveVan.getOnBoardingTasks() } as Resource.Success).data.single { it.idTask == 2 }.state)
    }

    /** At Centro Sur (rewards on, tutorial not seen) the tutorial opens at sign-in over the diary; closed on its last page, the diary asks the polls once. */
    @Test
    fun theRewardsTutorialOpenedAtSignInClosesToTheDiaryWhichAsksThePollsOnce() {
        ClubServer.data.center(2)!!.centerPermission.addProperty("isActiveFacialRecognition", false) // no face ID prompt first
        signInThroughApp(centre = 2)
        // asPhone is a shared static flag, so finally resets it even when a step or assertion
        // fails, and later tests do not run with it set.
        Screen.asPhone = true
        try {
            val screen = Screen.start(HomeActivity::class.java)
            // Opens the tutorial, swipes left past three pages found by their texts, then closes
            // it from the last page.
            listOf("click:text=View tutorial", "swipe:text=Only rewards=left", "swipe:text=Share and earn=left", "swipe:text=Very easy=left",
                "press:icon=ic_close").forEach { screen.step(it) }
            assertTrue(screen.text(), screen.activity is HomeActivity)
            // Collects fragments level by level: each level's child fragments form the next, and
            // the sequence stops at the first empty level; flatten gives every fragment at any
            // depth.
            val polls = generateSequence((screen.activity as FragmentActivity).supportFragmentManager.fragments.toList()) { level ->
                level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }.flatten()
            // Exactly one score dialog: none means the polls were not asked after the tutorial,
            // and two means they were asked twice.
            assertEquals(1, polls.count { it is PollFaceDialogFragment })
        } finally {
            Screen.asPhone = false
        }
    }
}
