package workout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.common.result.Resource
import app.reservations.ui.ActionToNavToBookingWorkout
import backend.ClubServer
import backend.WorkoutState
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.activities.BookingWorkoutActivity
import com.zalnerix.workout.activities.CreateWorkoutActivity
import com.zalnerix.workout.activities.ReorderableSuperSerieActivity
import com.zalnerix.workout.activities.ReorderableWorkoutActivity
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity
import com.zalnerix.workout.activities.SeeWorkoutActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import com.zalnerix.workout.activities.WorkoutDetailsInCalendarActivity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.runBlocking
import launcher.Screen
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import repository.workout.WorkoutV2Repository

/** The workout screens as the member walks them after sign-in, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkoutScreensTest {

    @Before
    fun setUp() {
        launcher.deviceOnline()
        signInThroughApp()
    }

    private val records get() = WorkoutState.of(ClubServer.data).records
    private fun open(cls: Class<*>, intent: Intent = Intent()) = Screen.start(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls))

    /** The gym's "Full body beginner" taken by the member, opened as the list's row opens it. */
    private fun seeTakenWorkout(): Screen {
        val id = runBlocking { (GlobalContext.get().get<WorkoutV2Repository>().selfAssignedWorkout("1") as Resource.Success).data.id }
        return open(SeeWorkoutActivity::class.java, Intent().putExtra("workoutId", id))
    }

    private fun Screen.texts() = views().mapNotNull { (it as? TextView)?.text?.toString()?.trim() }
    private fun Screen.tap(text: String, nth: Int = 0) {
        val hits = views().filter { (it as? TextView)?.text?.toString()?.trim() == text }
        check(hits.size > nth) { "no \"$text\" on ${activity.javaClass.simpleName}: ${texts()}" }
        var v: View = hits[nth]
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    /**
     * Taps as [tap] does, first running what the tap posts one task at a time: a screen that recomposes without end
     * fails here (the looper's idling would never return, and no test timeout stops it).
     */
    private fun Screen.tapStill(text: String, nth: Int) {
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val hit = views().filter { (it as? TextView)?.text?.toString()?.trim() == text }[nth]
        generateSequence(hit) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        repeat(100) { if (looper.isIdle) return settle() else looper.runOneTask() }
        throw AssertionError("\"$text\" leaves ${activity.javaClass.simpleName} recomposing without end")
    }

    /** Lets the screens' short delays (tags, exercise bank retry) pass, as the device's clock would. */
    private fun Screen.later() {
        repeat(10) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        settle()
    }

    /** The screen the app opened for a result hands it back to [caller], as the system does when it closes. */
    private fun Screen.backTo(caller: Activity) {
        val opened = activity
        shadowOf(caller).receiveResult(opened.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        activity = caller
        settle()
    }

    @Test
    fun anAssignedWorkoutShowsItsExercises() {
        val screen = seeTakenWorkout()
        assertTrue(listOf("Full body beginner", "Squat", "Bench press", "Core superset", "Plank", "Crunch").all { it in screen.texts() })
    }

    @Test
    fun exercisesAreAddedAndReplacedFromTheBank() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.tap("Options")
        screen.tap(see.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_add_exercice))
        screen.later()
        screen.tap("Jumping jacks")
        screen.tap("Add")
        screen.backTo(see)
        assertTrue("Jumping jacks" in screen.texts())

        screen.tap("⋮", 1) // Squat's menu
        screen.tap("Replace")
        screen.later()
        screen.tap("Biceps curl")
        screen.tap("Replace")
        screen.backTo(see)
        assertTrue("Biceps curl" in screen.texts())
        assertFalse("Squat" in screen.texts())

        // the superserie's "Add exercise" adds to it and keeps its exercises (it replaced the first, the plank)
        screen.addJumpingJacksToTheSuperserie(see)
        val texts = screen.texts()
        assertTrue("$texts", "Plank" in texts && "Crunch" in texts && texts.count { it == "Jumping jacks" } == 2)
    }

    /** The "Core superset" row's menu, then its "Add exercise" with the bank's Jumping jacks. */
    private fun Screen.addJumpingJacksToTheSuperserie(caller: Activity) {
        tap("⋮", superserieMenu())
        tap(caller.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_add_exercice))
        later()
        tap("Jumping jacks")
        tap("Add")
        backTo(caller)
    }

    /** Which of the screen's "⋮" is the menu of the "Core superset" row. */
    private fun Screen.superserieMenu(): Int {
        val views = views()
        val superserie = views.indexOfFirst { (it as? TextView)?.text?.toString()?.trim() == "Core superset" }
        return views.filter { (it as? TextView)?.text?.toString()?.trim() == "⋮" }.indexOfFirst { views.indexOf(it) > superserie }
    }

    @Test
    fun aSeriesIsEditedInTheExerciseDetail() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.squatDetail()
        screen.step("press:icon=ic_edit") // the first serie's
        screen.tap("Edit")
        // the series' repetitions: the editor's first field, after the rest time's and the notes'
        screen.views().filterIsInstance<EditText>()[2].setText("15")
        screen.settle()
        screen.tap("Save", 1) // the editor's (the notes' own comes first)
        assertEquals(listOf("15", "10", "8"), screen.squatBack(see).series.map { it.volumenValue })
    }

    /** Taps the layer that a picker's field lies under, the field showing [text]. */
    private fun Screen.tapLayerOver(text: String) {
        val field = views().first { (it as? TextView)?.text?.toString() == text }
        fun ViewGroup.taps() = (0 until childCount).map { getChildAt(it) }.filter { it.hasOnClickListeners() }
        generateSequence(field.parent as ViewGroup) { it.parent as? ViewGroup }.first { it.taps().isNotEmpty() }.taps().last().performClick()
        settle()
    }

    /** The squat's detail, opened from its menu on the see-workout screen. */
    private fun Screen.squatDetail() {
        tap("⋮", 1) // Squat's menu
        tap("Show details")
    }

    /** Taps the exercise detail's [nth] menu icon (the header's). */
    private fun Screen.menuIcon(nth: Int) {
        var v: View = views().filter { it.contentDescription == "Filled.MoreVert" }[nth]
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    private fun Screen.squatBack(see: Activity): WorkoutExerciseItem {
        step("back")
        backTo(see)
        return (see as SeeWorkoutActivity).workoutViewModel.workoutItems.filterIsInstance<WorkoutExerciseItem>().first { it.title == "Squat" || it.name == "Squat" }
    }

    /** The squat as the see-workout screen has it once its detail closed by itself. */
    private fun Screen.squatClosed(see: Activity): WorkoutExerciseItem {
        until("the detail closed") { activity.isFinishing.also { settle() } }
        backTo(see)
        return (see as SeeWorkoutActivity).workoutViewModel.workoutItems.filterIsInstance<WorkoutExerciseItem>().first { it.title == "Squat" || it.name == "Squat" }
    }

    @Test
    fun aSeriesIsAddedFromTheHeaderAndAnotherDeletedFromItsMenuInTheExerciseDetail() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.squatDetail()
        fun series() = screen.texts().filter { Regex("""Serie \d+""").matches(it) }
        assertEquals(listOf("Serie 1", "Serie 2", "Serie 3"), series())
        screen.menuIcon(0)
        screen.tap(see.getString(com.proyecto.zapopanalcubo.R.string.txt_add_series))
        assertEquals(listOf("Serie 1", "Serie 2", "Serie 3", "Serie 4"), series())
        screen.step("press:icon=ic_edit") // the first serie's
        screen.tap("Delete")
        assertEquals(listOf("Serie 1", "Serie 2", "Serie 3"), series())
        // the new serie copies the last, and the first is gone
        assertEquals(listOf("10", "8", "8"), screen.squatBack(see).series.map { it.volumenValue })
    }

    @Test
    fun anExerciseIsValidatedFromItsDetailsFootOrByTickingEverySerieDone() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.squatDetail()
        screen.tap(see.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_validate_label))
        assertEquals(com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise.COMPLETED, screen.squatClosed(see).state)
        val texts = screen.texts() // back on the workout, Squat's row shows its tick
        assertEquals("✓", texts[texts.indexOf("Squat") + 1])
        screen.squatDetail()
        screen.tap(see.getString(com.proyecto.zapopanalcubo.R.string.txt_completed))
        val squat = screen.squatBack(see)
        assertTrue(squat.series.all { it.isCompleted })
        assertEquals(com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise.COMPLETED, squat.state)
    }

    @Test
    fun anExercisesNotesAndRestTimeAreSavedAndItsDescriptionIsATabAway() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.squatDetail()
        val views = screen.views()
        val notes = views.indexOfFirst { (it as? TextView)?.text?.toString() == see.getString(com.proyecto.zapopanalcubo.R.string.txt_annotations_label) }
        (views.drop(notes).first { it is EditText } as EditText).setText("Knees out")
        screen.settle()
        screen.tap("Save")
        screen.tapLayerOver("01:30") // the rest time's picker
        screen.tap("30 s")
        screen.tap("Save") // the picker's, over the screen
        screen.tap("Description")
        assertFalse("Serie 1" in screen.texts())
        assertTrue(screen.texts().containsAll(listOf("Technician note", "Keep the back straight", "Feet shoulder-width apart, lower the hips until the thighs are level.")))
        val squat = screen.squatBack(see)
        assertEquals("Knees out", squat.observationMember)
        assertEquals(30, squat.restTime)
    }

    @Test
    fun anExerciseIsCancelledWithTheReasonPickedInItsDetail() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.squatDetail()
        screen.menuIcon(0)
        screen.tap(see.getString(com.proyecto.zapopanalcubo.R.string.txt_cancel_exercise))
        screen.tap(see.getString(com.proyecto.zapopanalcubo.R.string.txt_its_very_difficult))
        val squat = screen.squatClosed(see)
        assertEquals(com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise.CANCELED, squat.state)
        assertEquals(com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise.TOO_DIFFICULT, squat.cancellationReasonExercise)
    }

    @Test
    fun anExerciseDeletedFromTheWorkoutIsGoneWhenItIsOpenedAgain() {
        val screen = seeTakenWorkout()
        val id = (screen.activity as SeeWorkoutActivity).workoutViewModel.workoutId
        screen.tap("⋮", 1) // Squat's menu
        screen.tap("Delete")
        screen.step("back") // leaving the workout sends it to the server
        assertFalse("Squat" in records.single { it.id == id }.details.toString())
        val texts = open(SeeWorkoutActivity::class.java, Intent().putExtra("workoutId", id)).texts()
        assertFalse("Squat" in texts)
        assertTrue("Bench press" in texts)
    }

    @Test
    fun theReorderedWorkoutComesBackInItsNewOrder() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.tap("Options")
        screen.tap("Reorder")
        val reorder = screen.activity as ReorderableWorkoutActivity
        // a drag of the squat below the bench press, as the list's drag callback swaps them
        val texts = confirmSwapped(screen, see, reorder.adapter.visibleItems, 1) { reorder.renderContent(true) }
        assertTrue("$texts", texts.indexOf("Bench press") in 0 until texts.indexOf("Squat"))
    }

    @Test
    fun theReorderedSuperserieComesBackInItsNewOrder() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        screen.tap("⋮", screen.superserieMenu())
        screen.tap("Reorder")
        val reorder = screen.activity as ReorderableSuperSerieActivity
        // a drag of the plank below the crunch, as the list's drag callback swaps them
        val texts = confirmSwapped(screen, see, reorder.adapter.visibleItems, 0) { reorder.renderContent(true) }
        assertTrue("$texts", texts.indexOf("Crunch") in texts.indexOf("Core superset") until texts.indexOf("Plank"))
    }

    /** Swaps the reorder list's item at [from] with the next, confirms, and reads the screen it went back to. */
    private fun confirmSwapped(screen: Screen, back: Activity, items: List<*>, from: Int, render: () -> Unit): List<String> {
        java.util.Collections.swap(items, from, from + 1)
        render()
        screen.settle()
        screen.tap("Confirm")
        screen.backTo(back)
        return screen.texts()
    }

    @Test
    fun aWorkoutIsSavedAmongTheMembersOwn() {
        val screen = seeTakenWorkout()
        screen.tap("Options")
        screen.tap("Add to my workouts")
        (screen.views().first { it is EditText } as EditText).setText("My legs")
        screen.settle()
        screen.tap("Save")
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
        assertTrue(records.any { it.name == "My legs" && it.memberTemplate })
    }

    @Test
    fun aWorkoutSavedAmongTheMembersOwnKeepsItsEditsAndIsReadAgain() {
        val screen = seeTakenWorkout()
        val see = screen.activity
        val id = (see as SeeWorkoutActivity).workoutViewModel.workoutId
        screen.tap("⋮", 1) // Squat's menu
        screen.tap("Delete")
        screen.tap("Options")
        screen.tap("Add to my workouts")
        (screen.views().first { it is EditText } as EditText).setText("My legs")
        screen.settle()
        screen.tap("Save")
        screen.backTo(see)
        // the saved flag tells the workout screen its data changed: its edits are sent, then it is read again
        until("the edits sent") { "Squat" !in records.single { it.id == id }.details.toString() }
        screen.settle()
        assertFalse("Squat" in screen.texts())
        assertTrue("Bench press" in screen.texts())
    }

    @Test
    fun aPhotoTakenWithTheCameraIsTheSavedWorkoutsImage() {
        val screen = seeTakenWorkout()
        screen.tap("Options")
        screen.tap("Add to my workouts")
        val save = screen.activity
        val camera = ContextCompat.getColor(save, com.proyecto.zapopanalcubo.R.color.corporate_color)
        screen.press(screen.views().first { (it.background as? ColorDrawable)?.color == camera && it.hasOnClickListeners() })
        screen.settle()
        screen.tap("Take photo")
        // the camera writes its picture where the app asked, then hands back
        val asked = checkNotNull(shadowOf(save).nextStartedActivityForResult) { "no camera opened" }.intent
        val photo = java.io.File(save.filesDir, "Pictures/" + asked.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment)
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(save).receiveResult(asked, Activity.RESULT_OK, null)
        screen.later()
        (screen.views().first { it is EditText } as EditText).setText("My photo")
        screen.settle()
        screen.tap("Save")
        assertTrue(records.single { it.name == "My photo" }.imgUrl!!.startsWith("data:image/jpeg;base64,"))
    }

    @Test
    fun anExercisesHistoryShowsTheSessionItWasDoneIn() {
        val repository = GlobalContext.get().get<WorkoutV2Repository>()
        runBlocking { repository.setValidateWorkout((repository.selfAssignedWorkout("1") as Resource.Success).data.id, 7) }
        val screen = seeTakenWorkout()
        screen.squatDetail()
        screen.step("press:icon=ic_basal_metabolism") // the history
        screen.later()
        // The range picked, the best set's tiles and a card per day, which opens on that day's series
        val texts = screen.texts()
        assertTrue("$texts", listOf("Last three months", "Your record", "Repetitions").all { it in texts })
        screen.tap(texts.first { Regex("""\d\d/\d\d/\d{4}""").matches(it) })
        val opened = screen.texts()
        assertTrue("$opened", opened.containsAll(listOf("Serie", "Volume", "Effort", "1")))
    }

    @Test
    fun anExercisesTimeControlShowsItsTimersAndIntervals() {
        val screen = seeTakenWorkout()
        screen.squatDetail()
        screen.tap("Options")
        screen.tap("Time control")
        screen.later()
        screen.tap("Intervals")
        val texts = screen.texts()
        assertTrue("$texts", listOf("Chronometer", "Timer", "Execution time").all { it in texts })
        // the intervals card reads its execution and rest times as the timers show them
        val card = texts.drop(texts.indexOf("Execution time")).take(4)
        assertTrue("$card", card[2] == "Rest time" && listOf(card[1], card[3]).all { Regex("""\d\d:\d\d:\d\d""").matches(it) })

        // the card opens its editor: an execution time picked on its picker (the layer over its field takes the tap) and the
        // laps typed show on the card beside the rest time
        screen.tap("Intervals", 1)
        screen.tapLayerOver("00:00")
        screen.tap("30 s")
        screen.tap("Save", 1)
        (screen.views().last { it is EditText } as EditText).setText("3")
        screen.settle()
        screen.tap("Save")
        val saved = screen.texts().let { it.drop(it.indexOf("Execution time")).take(6) }
        assertEquals(listOf("Execution time", "00:00:30", "Rest time", "00:01:30", "Repetitions", "3"), saved)
    }

    @Test
    fun validatingAllExercisesAtTheFinishMarksThoseOfASupersetToo() {
        val screen = seeTakenWorkout()
        screen.tap("Finalize")
        screen.tap("Validate all exercises")
        // Squat, Bench press, and Plank and Crunch in the Core superset
        assertEquals(4, screen.texts().count { it == "✓" })
    }

    @Test
    fun aBookedClassWorkoutIsDoneAndRecorded() {
        val access = ActionToNavToBookingWorkout(AccessToWorkout(1, "1")).arguments
        val screen = open(BookingWorkoutActivity::class.java, Intent().putExtras(access))
        assertTrue("Squat" in screen.texts())
        // the superserie's "Add exercise" adds to it (it did nothing)
        screen.addJumpingJacksToTheSuperserie(screen.activity)
        assertTrue(screen.texts().toString(), "Jumping jacks" in screen.texts())
        screen.tap("Finalize")
        screen.tap("Validate all exercises")
        screen.tap("Omit feedback")
        assertTrue(records.any { it.owner != null && it.name == "Full body beginner" && it.validated })
    }

    @Test
    fun aDoneWorkoutIsSeenFromTheCalendar() {
        val id = runBlocking { (GlobalContext.get().get<WorkoutV2Repository>().selfAssignedWorkout("2") as Resource.Success).data.id }
        records.single { it.id == id }.validated = true
        val screen = open(WorkoutDetailsInCalendarActivity::class.java, Intent().putExtra("workoutId", id))
        assertTrue(listOf("Cardio intervals", "Treadmill run").all { it in screen.texts() })
        // its exercise opens under its name
        screen.tap("Treadmill run")
        val texts = screen.texts()
        assertTrue("$texts", "Historical" in texts && "Treadmill run" in texts)
    }

    @Test
    fun anExerciseOfAGymWorkoutOpensItsHistory() {
        val screen = open(SelfAssignedWorkoutListActivity::class.java)
        screen.tap("Full body beginner")
        screen.later()
        screen.tap("Squat")
        screen.later()
        screen.tap("Historical")
        screen.later()
        val texts = screen.texts()
        val none = screen.activity.getString(com.proyecto.zapopanalcubo.R.string.txt_msg_not_historical_registers)
        assertTrue("$texts", "Historical" !in texts && texts.any { it == none || it.startsWith("Serie 1:") })
    }

    @Test
    fun anExerciseOfAGymWorkoutAssignsThatWorkoutToTheMember() {
        val screen = open(SelfAssignedWorkoutListActivity::class.java)
        screen.tap("Full body beginner")
        screen.later()
        screen.tap("Squat")
        screen.later()
        screen.tap(screen.activity.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_assign_workout))
        screen.later()
        screen.tap(screen.activity.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_it_is_understood))
        screen.later()
        // the workout taken is the member's own, and it is the one the see-workout screen opens
        val see = screen.activity as SeeWorkoutActivity
        val taken = records.single { it.id == see.workoutViewModel.workoutId }
        assertEquals("Full body beginner", taken.name)
        assertTrue(taken.owner != null)
    }

    @Test
    fun aRoutineOpensItsSessions() {
        val screen = open(SelfAssignedWorkoutListActivity::class.java)
        screen.tap("Lose weight - week 1")
        assertEquals("com.zalnerix.workout.activities.RoutineActivity", screen.activity.javaClass.name)
        assertTrue(screen.find("tv_name_session") != null)
    }

    @Test
    fun theListIsFilteredByATag() {
        val screen = open(SelfAssignedWorkoutListActivity::class.java)
        val list = screen.activity
        screen.tap("Filter by")
        screen.later()
        screen.tap("Strength")
        screen.tap("+ 5") // the chip over the tags opens their picker, on the screen's picks
        assertTrue("Tags (1)" in screen.texts())
        screen.tapStill("Strength", 1) // the picker's, below the screen's own chips: unpicked
        screen.tapStill("Cardio", 1)
        assertTrue(screen.texts().toString(), "Tags (1)" in screen.texts())
        screen.tap("Confirm", 1)
        screen.tap("Confirm")
        screen.backTo(list)
        assertTrue("Cardio intervals" in screen.texts())
        assertFalse("Full body beginner" in screen.texts())
    }

    @Test
    fun theListIsSearchedByNameAndNarrowedToTheFavourites() {
        val screen = open(SelfAssignedWorkoutListActivity::class.java)
        screen.step("type:hint=Search by name=Cardio") // the field is found by its placeholder (it showed none)
        screen.later()
        assertTrue("Cardio intervals" in screen.texts())
        assertFalse("Full body beginner" in screen.texts())
        screen.views().filterIsInstance<android.widget.Switch>().single().performClick() // only favourites: none is
        screen.later()
        assertFalse("Cardio intervals" in screen.texts())
    }

    @Test
    fun theExerciseBankIsFilteredByMuscleGroup() {
        val screen = seeTakenWorkout()
        screen.tap("Options")
        screen.tap(screen.activity.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_add_exercice))
        screen.later()
        val views = screen.views()
        views.drop(views.indexOfFirst { it is EditText } + 1).first { it.hasOnClickListeners() }.performClick() // the filter beside the search
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Filter by", "Full body", "Clear filters", "Confirm")))
        screen.views().filterIsInstance<android.widget.Switch>().last().performClick() // Full body, in the dialog over the bank
        screen.settle()
        screen.tap("Confirm")
        screen.later()
        assertFalse("Clear filters" in screen.texts())
        assertTrue("Jumping jacks" in screen.texts())
    }

    @Test
    fun aWorkoutOfOnesOwnIsCreatedWithItsExercises() {
        val screen = open(CreateWorkoutActivity::class.java)
        val create = screen.activity
        screen.tap("Record training")
        // an empty session cannot be finalized
        assertFalse((screen.views().first { (it as? TextView)?.text?.toString() == "Finalize" }.parent as View).isEnabled)
        screen.tap("Options")
        screen.tap(create.getString(com.proyecto.zapopanalcubo.R.string.btn_txt_add_exercice))
        screen.later()
        screen.tap("Jumping jacks")
        screen.tap("Add")
        screen.backTo(create)
        assertTrue("Jumping jacks" in screen.texts())
        // finishing records the session, then offers to keep it among the member's workouts
        screen.tap("Finalize")
        assertEquals(SaveWorkoutSessionActivity::class.java, screen.activity.javaClass)
        val done = records.single { it.owner != null && it.validated }
        assertTrue("Jumping jacks" in done.details.toString())
        // and the session saved under a name of the member's is among their workouts
        (screen.views().first { it is EditText } as EditText).setText("My session")
        screen.settle()
        screen.tap("Save")
        assertTrue(records.any { it.name == "My session" && it.memberTemplate && "Jumping jacks" in it.details.toString() })
    }
}
