/*
 * Robolectric tests that walk the member's training screens and check each result both on the
 * screen and on the server side. Most tests call openFirstSession, which brings the device online,
 * signs in, runs an optional prepare step, starts TrainingActivity and taps a session row. The
 * steps then go through launcher.Screen lookups such as "text=..." or a view id name, and they
 * read back through TrainingRepository or EditSeriesRepository, taken from Koin's GlobalContext.
 * Because prepare runs after sign-in and before the activity starts, any server change it makes,
 * such as finishing session 1, is already there when the sessions list loads.
 */
package training

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.clicklisteners.TimePickerDialogFragment
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.training.trainingsession.activity.WorkoutDetailsActivity
import kotlinx.coroutines.runBlocking
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import app.repository.SettingsRepository
import repository.training.TrainingRepository
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The training session as the member walks it: the sessions list, a session's exercises, their series and past sessions, replacing or adding one, finishing it and seeing it done. */
@RunWith(RobolectricTestRunner::class)
class TrainingSessionScreensTest {

    /**
     * Opens "Session 1" unless told otherwise; a test that needs a later session passes a prepare
     * step that finishes the earlier ones first.
     */
    private fun openFirstSession(session: String = "Session 1", prepare: () -> Unit = {}): launcher.Screen {
        launcher.deviceOnline()
        signInThroughApp()
        prepare()
        // The screen is returned already inside the tapped session, so callers start on its
        // exercise list rather than on the sessions list.
        return launcher.Screen.start(TrainingActivity::class.java).also { tap(it, session) }
    }

    /** Taps the row (the nearest clickable view) holding [text]. */
    private fun tap(screen: launcher.Screen, text: String) {
        // The search starts from the view showing the text, which is often a plain label and not
        // itself clickable.
        var view = screen.find("text=$text")
        // Climbs through the parents until one has a click listener; if no ancestor has one, view
        // ends as null.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // A missing text or an unclickable row fails here with the text in the message, not later
        // on a wrong screen.
        checkNotNull(view) { "nothing to tap at $text" }.performClick()
        screen.settle()
    }

    /**
     * Resolved anew on each call, so it is whatever repository the app's Koin container holds at
     * that moment.
     */
    private fun training() = GlobalContext.get().get<TrainingRepository>()

    private fun sessionExercises() = sessionParts().map { it.exercise }

    /**
     * Reads workout 1, session 1. A non-success Resource fails the cast, and single() fails unless
     * exactly one session comes back. The parts are joined warm-up, then main, then calm-down.
     */
    private fun sessionParts() = runBlocking { (training().getWorkoutSession(1, 1) as Resource.Success).data }
        .sessions.single().let { it.warmUpPart + it.mainPart + it.calmDownPart }

    /**
     * Sends each part of session 1 as validated (true), so the server records the whole session as
     * done without going through the screens.
     */
    private fun finishFirstSession() =
        runBlocking { training().finishWorkout(1, sessionParts().mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, true) }) }

    @Test
    fun aSessionListsItsExercisesAndOneOpensItsSeriesAndItsArrowLeavesThem() {
        // Session 1 holds both Remo con mancuerna and Sentadilla, which the steps below use.
        val screen = openFirstSession()
        assertTrue(screen.find("text=Remo con mancuerna") != null)
        tap(screen, "Sentadilla")
        // Tapping an exercise row moves to a new activity, so screen.activity is read again after
        // the tap.
        assertTrue(screen.activity is WorkoutDetailsActivity)
        assertEquals("Sentadilla", (screen.find("tv_workout_details_title") as TextView).text.toString())
        // The series screen's two buttons say what they are for.
        assertEquals("Cancel exercise", (screen.find("btn_canceled") as TextView).text.toString())
        assertEquals("Validate", (screen.find("btn_completed") as TextView).text.toString())
        // The footer heads the exercise's description; its second tab shows the muscle group in its place.
        assertEquals("Description", (screen.find("tv_description_title") as TextView).text.toString())
        // The muscle group header is absent while the first tab is showing, and the description
        // title is absent on the second tab.
        assertNull(screen.find("tv_group_muscle_header"))
        (screen.find("tab_layout_tabs_fragment") as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        screen.settle()
        assertEquals("Muscle group", (screen.find("tv_group_muscle_header") as TextView).text.toString())
        assertNull(screen.find("tv_description_title"))
        // The header's own back arrow leaves the series, as the phone's back does, for the session at once (an empty page showed first)
        screen.step("press:iv_back")
        // isFinishing right after the press means the details activity closes on the first press,
        // with nothing shown in between.
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun theSessionsBackArrowLeavesItForTheSessionsList() {
        val screen = openFirstSession()
        // More than one view can carry iv_back, so only the shown one is pressed; single() fails
        // if none or two are shown.
        screen.press(screen.views().single { it.id == R.id.iv_back && it.isShown })
        screen.settle()
        // Once back on the sessions list, the session's exercises are gone and its "Session 1" row
        // is visible again.
        assertNull(screen.find("text=Remo con mancuerna"))
        assertTrue(screen.find("text=Session 1") != null)
    }

    @Test
    fun anExercisesHistoricalListsTheSessionDoneBeforeAndOpensIt() {
        // Session 1 is finished beforehand, so Session 2 opens and Zancadas has one earlier
        // session to list.
        val screen = openFirstSession("Session 2") { finishFirstSession() }
        tap(screen, "Zancadas")
        screen.step("click:btn_historical_sessions")
        // The date is taken from the list itself, so the test does not depend on the regional date
        // format.
        val day = (screen.find("tv_date") as TextView).text.toString() // the day session 1 was done
        assertTrue(day.isNotEmpty())
        tap(screen, day)
        // its series screen, read-only, titled with that day
        assertEquals(day, (screen.find("title_toolbar") as TextView).text.toString())
        // The read-only series screen of a past day has no way into the history again.
        assertTrue(screen.find("btn_historical_sessions") == null)
    }

    @Test
    fun aSeriesIsAddedToAnExerciseOfTheSession() {
        val screen = openFirstSession()
        tap(screen, "Sentadilla")
        // Counts the rows on each call, so the count after the add button is a fresh one.
        fun series() = screen.views().count { it.id == R.id.tv_series_name }
        assertEquals(3, series()) // the series the routine prescribes
        assertTrue(screen.find("text=Rest between sets") != null) // the rest row's heading read 'Rest between sets %s'
        screen.step("click:btn_add_new_element")
        // One press adds exactly one series: 3 becomes 4.
        assertEquals(4, series())
    }

    @Test
    fun aSeriesRestIsSetOnTheTimePicker() {
        val screen = openFirstSession()
        tap(screen, "Sentadilla")
        val row = editFirstSeriesRow(screen, "Rest between sets")
        fun pickers() = fragments(screen).filterIsInstance<TimePickerDialogFragment>()
        // single() also proves that the edit button opened exactly one picker.
        val picker = pickers().single()
        // 0 h, 2 min and 30 s should show as "02:30", with no hour part.
        picker.binding.hourPicker.value = 0
        picker.binding.minutePicker.value = 2
        picker.binding.secondPicker.value = 30
        picker.binding.acceptButton.performClick()
        screen.settle()
        assertEquals("02:30", row.findViewById<TextView>(R.id.et_edit_parameter).text.toString())
        // Accepting closes the picker, so no TimePickerDialogFragment is left anywhere in the
        // fragment tree.
        assertTrue(pickers().isEmpty())
    }

    /** Taps the edit button of the first series' row titled [title] and gives the row. */
    private fun editFirstSeriesRow(screen: launcher.Screen, title: String): View {
        // The title must match exactly, so "Weight" does not pick the "Weight load" row.
        val heading = screen.views().first { it.id == R.id.textView_title_edit_parameter && (it as TextView).text.toString() == title }
        // generateSequence starts at the heading itself and goes up its parents until one contains
        // the edit button; first() throws if none does.
        val row = generateSequence(heading) { it.parent as? View }.first { it.findViewById<View>(R.id.btn_edit_parameter) != null }
        // The same button first opens the editing, and tests click it again later to save.
        row.findViewById<View>(R.id.btn_edit_parameter).performClick()
        screen.settle()
        return row
    }

    private fun fragments(screen: launcher.Screen): List<Fragment> {
        // Walks depth-first through each fragment and its child fragments, since the pickers and
        // dialogs can sit in a nested fragment's child manager.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((screen.activity as FragmentActivity).supportFragmentManager)
    }

    /** The first series of the session's squat, as the server holds it. */
    private fun squatsFirstSeries(): com.zalnerix.common.entities.api.training.series.EditSerie {
        // Sentadilla must appear exactly once in session 1.
        val squat = sessionParts().single { it.exercise == "Sentadilla" }
        val series = GlobalContext.get().get<repository.training.EditSeriesRepository>()
        // memberWorkoutDetails.first() is the series that editFirstSeriesRow edits on the screen.
        return runBlocking { (series.getEditSeries(squat.idWorkoutHeader, squat.idExerciseDetail) as Resource.Success).data }.memberWorkoutDetails.first()
    }

    @Test
    fun aSeriesLoadIsPickedAsAPercentageOfTheMaximum() {
        val screen = openFirstSession()
        tap(screen, "Sentadilla")
        val row = editFirstSeriesRow(screen, "Weight load")
        val picker = fragments(screen).filterIsInstance<exercise.PercentLoadPickerDialog>().single()
        // getChildAt counts only the rows the RecyclerView has laid out, so this relies on that
        // row being on screen.
        picker.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_percent_load).getChildAt(14).performClick() // 75 %
        picker.requireView().findViewById<View>(R.id.btn_save).performClick()
        screen.settle()
        // The row shows the value with a "%" suffix; it is stripped and parsed, and the 0.0 delta
        // demands exactly 75.
        assertEquals(75.0, row.findViewById<TextView>(R.id.et_edit_parameter).text.toString().removeSuffix("%").toDouble(), 0.0)
        workout.until("the load saved") { squatsFirstSeries().load == 75.0 }
    }

    @Test
    fun aSeriesWeightOverTheLimitIsRefusedAndAnotherIsSaved() {
        val screen = openFirstSession()
        tap(screen, "Sentadilla")
        val row = editFirstSeriesRow(screen, "Weight")
        val field = row.findViewById<TextView>(R.id.et_edit_parameter)
        // A nine-digit weight goes past the limit, so saving it must be refused.
        field.text = "123456789"
        // With the row in edit mode, this second click is the save.
        row.findViewById<View>(R.id.btn_edit_parameter).performClick()
        screen.settle()
        val error = row.findViewById<TextView>(R.id.tv_edit_serie_error)
        // The refusal shows in the row's own error line, with the limit message from the app's
        // strings.
        assertTrue(error.isShown && error.text.toString() == screen.activity.getString(R.string.txt_limit_load_weight))
        field.text = "42.5"
        // Typing a valid value is enough to bring the save button back; no other action is taken.
        assertTrue(row.findViewById<View>(R.id.btn_edit_parameter).isShown) // its save button comes back as the value is corrected
        row.findViewById<View>(R.id.btn_edit_parameter).performClick()
        screen.settle()
        // The same error view, kept from before, is now hidden once the valid value is saved.
        assertTrue(!error.isShown)
        workout.until("the weight saved") { squatsFirstSeries().weight == 42.5 }
    }

    @Test
    fun aNoteWrittenOnAnExercisesSeriesIsKept() {
        val screen = openFirstSession()
        tap(screen, "Sentadilla")
        val note = screen.find("et_edit_serie_observer") as TextView
        assertTrue(note.isShown)
        assertEquals(screen.activity.getString(R.string.txt_notes), (screen.find("tv_your_note_title") as TextView).text.toString()) // its heading
        // No button is pressed after typing, so the check below passes only if the note is saved
        // from the typing alone.
        note.text = "Espalda recta"
        val squat = sessionParts().single { it.exercise == "Sentadilla" }
        val series = GlobalContext.get().get<repository.training.EditSeriesRepository>()
        workout.until("the note saved") {
            // Compares the observation field of the series data the server returns for this
            // exercise.
            runBlocking { (series.getEditSeries(squat.idWorkoutHeader, squat.idExerciseDetail) as Resource.Success).data.observation } == "Espalda recta"
        }
    }

    @Test
    fun anExerciseIsValidatedOrCancelledWithAReasonFromItsSeries() {
        val screen = openFirstSession()
        tap(screen, "Sentadilla")
        fun sentadilla() = sessionParts().single { it.exercise == "Sentadilla" }
        screen.step("click:btn_completed")
        // Reads the session back from the repository after the click, not from the screen.
        assertTrue(sentadilla().isCompleted)
        screen.step("click:btn_canceled")
        // The cancel dialog sits under the last fragment of the nav host's child fragments, so it
        // is found through that chain and its tag.
        val details = (screen.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!.childFragmentManager.fragments.last()
        val reasons = details.childFragmentManager.findFragmentByTag("CANCEL_EXERCISE_DIALOG")!!
        // The top button of the three picks the first reason.
        reasons.requireView().findViewById<View>(R.id.item_triple_button_text_button_top).performClick()
        screen.settle()
        // Cancelling after validating clears isCompleted and sets a cancellation date.
        assertTrue(!sentadilla().isCompleted && sentadilla().dateCancelation != null)
    }

    /** Opens the menu of the session's row [exercise] and picks [item] in it. */
    private fun pickFromExerciseMenu(screen: launcher.Screen, exercise: String, item: Int) {
        // At most ten settles; if the row still does not show, the !! on the next line fails the
        // test.
        repeat(10) { if (screen.find("text=$exercise") == null) screen.settle() } // the session's exercises may come late on a busy machine
        (screen.find("text=$exercise")!!.parent.parent as View).findViewById<View>(R.id.btn_exercise_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's item listener with the item found by id, just as picking it in the
        // menu would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        screen.settle()
    }

    @Test
    fun anExerciseIsReplacedByOneChosenFromTheCatalogue() {
        val screen = openFirstSession()
        pickFromExerciseMenu(screen, "Sentadilla", R.id.btn_replace_exercise)
        var row = screen.find("text=Zancadas")!!
        // Climbs until the view is a direct child of the catalogue's list, meaning it is the item
        // row whose switch ticks it.
        while ((row.parent as View).id != R.id.recycler_add_replace_exercise) row = row.parent as View
        row.findViewById<View>(R.id.switch_add_or_replace_element).performClick()
        screen.step("click:btn_add_or_replace")
        // Replacing puts Zancadas into the session and takes Sentadilla out, checked on the
        // server.
        assertTrue("Zancadas" in sessionExercises())
        assertTrue("Sentadilla" !in sessionExercises())
    }

    @Test
    fun theCataloguesFiltersListTheirExercisesAndTheTickedOnesAreAdded() {
        val screen = openFirstSession()
        screen.step("click:btn_add_new_element")
        // The catalogue opens on its "Showing" header.
        assertEquals(screen.activity.getString(R.string.txt_showing), (screen.find("tv_showing_exercises_title") as TextView).text.toString())
        assertNull(screen.find("btn_filter_exercise")) // nothing handles "Filter by" here, so it does not show
        // The filter's clickable part is the btn_selector_custom inside it, not the filter view
        // itself.
        screen.find("btn_filter_strength")!!.findViewById<View>(R.id.btn_selector_custom).performClick()
        screen.settle()
        assertTrue(screen.find("text=Plancha abdominal") != null)
        assertNull(screen.find("text=Estiramiento de isquios")) // a mobility exercise, under Mobility only
        // On a phone the strength list ends above its button: scrolled to its end, the last row shows above "Add selected" (it lay under it)
        val list = screen.find("recycler_add_replace_exercise") as androidx.recyclerview.widget.RecyclerView
        // Scrolls to the adapter's last position so the last laid-out child is the last row.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        screen.settle()
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val last = list.getChildAt(list.childCount - 1)
        // The bottom of the last row may not go past the top of the add button, in window
        // coordinates.
        assertTrue(top(last) + last.height <= top(screen.find("btn_add_or_replace")!!))
        screen.find("btn_filter_movility")!!.findViewById<View>(R.id.btn_selector_custom).performClick()
        screen.settle()
        // Switching to Mobility replaces the strength rows instead of adding to them.
        assertTrue(screen.find("text=Estiramiento de isquios") != null && screen.find("text=Plancha abdominal") == null)
        // a ticked exercise is added; a search drops the picks, and Add selected waits for one again (it sent an empty pick)
        fun tick(exercise: String) {
            var row = screen.find("text=$exercise")!!
            while ((row.parent as View).id != R.id.recycler_add_replace_exercise) row = row.parent as View
            row.findViewById<View>(R.id.switch_add_or_replace_element).performClick()
            screen.settle()
        }
        // Taken once and checked as the ticks and the search change its state.
        val add = screen.find("btn_add_or_replace")!!
        tick("Estiramiento de isquios")
        assertTrue(add.isEnabled)
        screen.step("type:et_search_exercise=isquios")
        // A search clears the ticks, so the button turns disabled until something is ticked again.
        assertTrue(!add.isEnabled)
        tick("Estiramiento de isquios")
        screen.step("press:text=Add selected")
        assertTrue("Estiramiento de isquios" in sessionExercises())
        // Adding closes the catalogue activity.
        assertTrue(screen.activity.isFinishing) // the catalogue closes, back to the session
    }

    @Test
    fun anExerciseIsReplacedFromTheCatalogueExercisesDetails() {
        val screen = openFirstSession()
        pickFromExerciseMenu(screen, "Sentadilla", R.id.btn_replace_exercise)
        // Kept before the tap, because the details screen the row opens becomes screen.activity.
        val catalogue = screen.activity
        tap(screen, "Zancadas") // its row opens its details
        screen.step("click:btn_add_or_replace")
        assertTrue("Zancadas" in sessionExercises())
        // The catalogue held from before is finishing once the replacement is made from the
        // details.
        assertTrue(catalogue.isFinishing) // back to the session
    }

    @Test
    fun anExerciseIsDeletedFromTheSessionAfterTheMemberConfirms() {
        val screen = openFirstSession()
        pickFromExerciseMenu(screen, "Remo con mancuerna", R.id.btn_delete_exercise)
        val host = (screen.activity as TrainingActivity).supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        // The delete dialog is found through the nav host's last fragment and its tag.
        val dialog = host.childFragmentManager.fragments.last().childFragmentManager.findFragmentByTag("DELETE_EXERCISE_DIALOG")!!
        // Depth-first search for the first TextView with exactly this text; it returns null when
        // nothing matches.
        fun View.withText(text: String): View? = if ((this as? TextView)?.text?.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }
        dialog.requireView().withText("Yes, delete it")!!.performClick()
        screen.settle()
        // The exercise is gone both from the server's session and from the screen.
        assertTrue("Remo con mancuerna" !in sessionExercises())
        assertTrue(screen.find("text=Remo con mancuerna") == null)
    }

    @Test
    fun aCentreActivityIsAddedToTheSession() {
        val screen = openFirstSession()
        screen.step("click:btn_add_new_element")
        tap(screen, "Bicicleta estática")
        // It opens on the member's note; its second tab shows the description in its place
        assertNotNull(screen.find("et_edit_serie_observer"))
        (screen.find("tab_layout_tabs_fragment") as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        screen.settle()
        assertEquals("Description", (screen.find("tv_description_title") as TextView).text.toString())
        // The second tab shows the activity's description text, and the note field is no longer in
        // the view tree.
        assertEquals("Pedaleo suave", (screen.find("tv_description") as TextView).text.toString())
        assertNull(screen.find("et_edit_serie_observer"))
        screen.step("click:btn_add_or_replace")
        assertTrue("Bicicleta estática" in sessionExercises())
    }

    @Test
    fun theCataloguesCategoryButtonsNameTheirCategory() {
        val screen = openFirstSession()
        screen.step("click:btn_add_new_element")
        // each read 'Strength', as the header's buttons named no category
        val labels = listOf("btn_filter_activity", "btn_filter_cardio", "btn_filter_movility", "btn_filter_strength")
            .map { screen.find(it)!!.findViewById<TextView>(R.id.tv_name_selector_custom).text.toString() }
        // The list follows the order of the ids above, so each button must name its own category.
        assertEquals(listOf("Activity", "Cardio", "Mobility", "Strength"), labels)
        // One back leaves the catalogue (it showed an empty page first)
        screen.step("back")
        // A single back is enough to finish the catalogue.
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun aLaterSessionOpensWithItsOwnExercisesAndTakesWhatIsAddedToIt() {
        val screen = openFirstSession("Session 2") { finishFirstSession() } // sessions open in order
        // Session 2 has its own exercises, so Session 1's squat does not show.
        assertTrue(screen.find("text=Zancadas") != null && screen.find("text=Sentadilla") == null)
        screen.step("click:btn_add_new_element")
        tap(screen, "Cinta de correr")
        screen.step("click:btn_add_or_replace")
        // Reads session 2 of workout 1 directly, proving the new exercise went into that session
        // and not into session 1.
        val second = runBlocking { (training().getWorkoutSession(1, 2) as Resource.Success).data }.sessions.single()
        // The added exercise goes into the main part.
        assertTrue(second.mainPart.any { it.exercise == "Cinta de correr" })
    }

    @Test
    fun finishingTheSessionSavesItAsDone() {
        val screen = openFirstSession()
        val session = screen.activity
        // the finish button names itself and sits below the session's header (it had no word, over the header)
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        // getLocationOnScreen y values: a larger value means lower on the screen, so Finalize sits
        // below the workout title.
        assertTrue(top(screen.find("text=Finalize")!!) > top(screen.find("tv_workout_title")!!))
        screen.step("press:text=Finalize")
        val host = (session as TrainingActivity).supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        // The satisfaction dialog is found through the nav host's last fragment and its tag.
        val dialog = host.childFragmentManager.fragments.last().childFragmentManager.findFragmentByTag("DIALOG_SATISFACTION_TAG")!!
        // the cards name their satisfaction (the middle one read 'Very easy %s')
        val middle = dialog.requireView().findViewById<ViewGroup>(R.id.card_satisfaction_middle)
        assertEquals("Very easy", middle.findViewById<TextView>(R.id.tv_satisfaction_card).text.toString())
        // the right card, FINE, read 'Very easy' too
        val right = dialog.requireView().findViewById<ViewGroup>(R.id.card_satisfaction_right)
        assertEquals("Fine", right.findViewById<TextView>(R.id.tv_satisfaction_card).text.toString())
        // Picking a card finishes the session and closes its screen.
        dialog.requireView().findViewById<ViewGroup>(R.id.card_satisfaction_left).performClick()
        screen.settle()
        assertTrue(session.isFinishing)
        // Only this session has been finished, so the server counts exactly one validated session.
        assertEquals(1, (runBlocking { training().getSessionsTraining() } as Resource.Success).data.memberWorkoutResume.countValidatedSessions)
        // the sessions list shows it as done, with the day it was done
        val done = launcher.Screen.start(TrainingActivity::class.java).find("tv_validated_session") as TextView
        assertTrue(done.text.isNotEmpty())
    }

    @Test
    fun theSessionsListTicksTheDoneSessionAndTellsEachSessionsMinutes() {
        launcher.deviceOnline()
        signInThroughApp()
        // Finished through the repository, so the list below loads with one session already done.
        finishFirstSession()
        val screen = launcher.Screen.start(TrainingActivity::class.java)
        // createdFromResId gives the drawable resource each status icon was inflated from.
        val icons = screen.views().filter { it.id == R.id.iv_status_session }.map { shadowOf((it as ImageView).drawable).createdFromResId }
        // The first row (the done session) has the check, and the second row has the plain round
        // icon.
        assertEquals(listOf(R.drawable.ic_check_circle, R.drawable.ic_round), icons.take(2))
        // The duration text for 0 minutes; no row may show it, so each session tells its real
        // length.
        val noTime = screen.activity.getString(R.string.txt_session_training_duration, 0)
        assertTrue(screen.views().filter { it.id == R.id.tv_durantion_session }.none { (it as TextView).text.toString() == noTime })
    }

    @Test
    fun aSessionDoneJustAfterTheClubsMidnightShowsThatDayInTheSessionsList() {
        launcher.deviceOnline()
        signInThroughApp()
        finishFirstSession()
        // done at half past midnight in the club, the evening before in UTC
        val day = LocalDate.now()
        // Overwrites the completion time on the fake server with 00:30 local time today, as an ISO
        // instant string.
        backend.TrainingState.of(backend.ClubServer.data).members.values.single().sessions.first().completed =
            day.atTime(0, 30).atZone(ZoneId.systemDefault()).toInstant().toString()
        val screen = launcher.Screen.start(TrainingActivity::class.java)
        // The date pattern comes from the regional settings the app itself uses.
        val format = GlobalContext.get().get<SettingsRepository>().getRegionalConfiguration().date
        // Formats noon of the same day, so the date shown stays the same whatever the zone offset.
        val shown = SimpleDateFormat(format).format(Date.from(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()))
        // The list must show today's date, not the UTC date of that instant.
        assertEquals(screen.activity.getString(R.string.txt_validate_to_date, shown), (screen.find("tv_validated_session") as TextView).text.toString())
    }
}
