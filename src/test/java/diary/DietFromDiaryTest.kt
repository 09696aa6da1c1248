package diary

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.repository.DietRepository
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import launcher.Screen
import member.pollsAsked
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.Period
import kotlin.math.roundToInt

/** The diet as a member without one reaches it from the diary's diet card: the data consent first, then the form from their data (the birthdate picked on its date picker), then the diet made, whose meal ticked eaten counts as consumed; back leaves each screen once. */
@RunWith(RobolectricTestRunner::class)
class DietFromDiaryTest {

    @Before
    fun setUp() {
        signInThroughApp().pollsAsked()
    }

    private fun openDietCard(): Screen {
        val screen = Screen.start(HomeActivity::class.java)
        var card: View = checkNotNull(screen.find("text=Today's diet")) { screen.text() }
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        screen.settle()
        return screen
    }

    /** A dropdown opened with a tap, then its item picked from the list. */
    private fun Screen.pick(id: String, item: String) {
        step("click:$id")
        // the list shows in a pop-up window of its own, which the phone's screen searches
        Screen.asPhone = true
        try { step("press:text=$item") } finally { Screen.asPhone = false }
    }

    @Test
    fun theConsentLeadsToTheFormWhoseDietThenShowsAndCountsAMealTickedEaten() {
        val screen = openDietCard()
        assertNull(screen.find("btn_diet_generate_diet"))
        // The consent is titled, and names the centre's diet terms
        assertEquals("Legal terms", (screen.find("tv_diet_lopd_title") as TextView).text.toString())
        assertTrue((screen.find("tv_diet_lopd_text") as TextView).text.endsWith("conditions: http://127.0.0.1:18080/base/lopd/diet"))
        screen.step("click:btn_diet_lopd_accept")

        // Ana's height comes from her data; she gives her weight and picks the rest.
        screen.step("type:et_diet_generate_weight=60")
        // She corrects her birthdate on the date picker.
        screen.step("click:et_diet_generate_date_information")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1985, 3, 12)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.settle()
        assertEquals("12/04/1985", (screen.find("et_diet_generate_date_information") as TextView).text.toString())
        screen.pick("tv_diet_generate_spinner_gender", "Female")
        screen.pick("spinner_activity_level", "1 to 2 days a week")
        screen.pick("spinner_objective", "Gain muscle")
        screen.pick("spinner_when_training", "In the morning")
        screen.step("click:btn_diet_generate_diet")

        // Mifflin-St Jeor for a woman of 60 kg and 165 cm, lightly active (1.375), gaining muscle (1.1).
        val age = Period.between(LocalDate.of(1985, 4, 12), LocalDate.now()).years
        val kcal = ((600 + 1031.25 - 5 * age - 161) * 1.375 * 1.1).roundToInt()
        assertEquals("$kcal kcal", (screen.find("tv_diet_info_kcal_total") as TextView).text.toString())
        assertEquals(5, screen.views().count { it.id == com.proyecto.zapopanalcubo.R.id.tv_diet_menu_item_intake_name })

        // Her breakfast ticked eaten counts as consumed
        assertEquals("0 kcal", (screen.find("tv_diet_info_kcal_consumed") as TextView).text.toString())
        screen.step("click:switch_intake_menu_diet_validate")
        val breakfast = (screen.find("tv_diet_item_intake_kcal") as TextView).text.toString()
        assertEquals(breakfast, (screen.find("tv_diet_info_kcal_consumed") as TextView).text.toString())

        // Back: the form (it went to the diet again), the consent, then the diary (a blank page was left beneath)
        screen.step("back")
        assertNull(screen.find("tv_diet_info_kcal_total"))
        assertTrue(screen.find("btn_diet_generate_diet") != null)
        screen.step("back")
        assertTrue(screen.find("btn_diet_lopd_accept") != null)
        screen.step("back")
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun declaringNoConsentClosesTheDiet() {
        val screen = openDietCard()
        screen.step("click:btn_diet_lopd_cancel")
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun withTheConsentGivenAndNoDietYetTheCardOpensTheForm() {
        runBlocking { GlobalContext.get().get<DietRepository>().acceptLOPD() }
        val screen = openDietCard()
        assertNull(screen.find("btn_diet_lopd_accept"))
        assertEquals("165.00", (screen.find("et_diet_generate_height_internacional_information") as TextView).text.toString())
        // One back leaves the form for the diary (it showed a blank page)
        screen.step("back")
        assertTrue(screen.activity.isFinishing)
    }

    /** A diet made, with today's breakfast of the training day (or of the rest day) eaten. */
    private fun dietWithBreakfastEaten(onTrainingDay: Boolean) {
        val diet = GlobalContext.get().get<DietRepository>()
        runBlocking {
            diet.acceptLOPD()
            diet.generateDiet(GenerateDiet(1, "12/04/1990", 165, 60.0, 2, 2, 1))
            diet.requestMemberDietDay(LocalDate.now().toString(), dietPositionParam = null)
            diet.validateIntake(0, true, isWorkOutSelected = onTrainingDay)
        }
    }

    @Test
    fun aDietMadeOpensFromTheCardAndShowsAnotherDay() {
        dietWithBreakfastEaten(onTrainingDay = true)
        val screen = openDietCard()
        fun text(id: String) = (screen.find(id) as TextView).text.toString()
        val total = text("tv_diet_info_kcal_total")
        assertTrue(total, total != "0 kcal" && text("tv_diet_info_kcal_consumed") != "0 kcal")
        // It says what it is above the week
        assertEquals("My diet", text("tv_diet_title"))
        assertEquals("Pick a day and mark the intakes you have eaten", text("tv_diet_subtitle"))
        // Another day of the week (its row starts on Sunday here): the same diet with nothing eaten yet.
        screen.step(if (java.util.Calendar.getInstance()[java.util.Calendar.DAY_OF_WEEK] == 3) "click:itemDay4" else "click:itemDay3")
        assertEquals(total, text("tv_diet_info_kcal_total"))
        assertEquals("0 kcal", text("tv_diet_info_kcal_consumed"))
        assertEquals(5, screen.views().count { it.id == com.proyecto.zapopanalcubo.R.id.tv_diet_menu_item_intake_name })
    }

    @Test
    fun eachMealShowsItsNameDishAndEnergyAndOpens() {
        dietWithBreakfastEaten(onTrainingDay = true)
        val screen = openDietCard()
        fun texts(id: String) = screen.views().filter { it.id == screen.activity.resources.getIdentifier(id, "id", screen.activity.packageName) }
            .map { (it as TextView).text.toString() }
        assertEquals(listOf("Breakfast", "Mid-morning", "Lunch", "Snack", "Dinner"), texts("tv_diet_menu_component_title"))
        val age = Period.between(LocalDate.of(1990, 4, 12), LocalDate.now()).years
        val kcal = (600 + 1031.25 - 5 * age - 161) * 1.375 * 1.1
        assertEquals("${(kcal * 0.25).roundToInt()} kcal", texts("tv_diet_item_intake_kcal")[0])
        assertEquals("Avena con fruta y yogur", texts("tv_diet_menu_item_intake_name")[0])
        // Each meal's open/close arrow shows.
        assertNotNull((screen.find("iv_diet_item_intake_arrow") as android.widget.ImageView).drawable)
        // The mid-morning meal opened: its nutrients and how it is made.
        screen.step("press:text=Mid-morning")
        assertEquals(listOf("Puñado de nueces y una manzana"), texts("tv_diet_elaboration_description"))
        // Another dish is chosen for it, on the day the diary's card handed in.
        screen.step("press:text=Choose another")
        assertEquals(listOf("Yogur natural con miel"), texts("tv_diet_elaboration_description"))
    }

    /** The dietitian's note on a meal: only the lunch, whose dish has one, shows its link, which opens the note. */
    @Test
    fun aMealsNoteOpensFromItsLink() {
        dietWithBreakfastEaten(onTrainingDay = true)
        val screen = openDietCard()
        screen.views().single { it.id == com.proyecto.zapopanalcubo.R.id.tv_diet_menu_note }.performClick()
        screen.settle()
        fun all(m: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val note = all((screen.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
            .filterIsInstance<app.clicklisteners.ConfirmationSingleButtonDialog>().single().requireView()
        assertEquals("Notes lunch", note.findViewById<TextView>(com.proyecto.zapopanalcubo.R.id.dialog_title).text.toString())
        assertEquals("Sin sal añadida: aliña con limón y hierbas. El arroz, mejor integral.",
            note.findViewById<TextView>(com.proyecto.zapopanalcubo.R.id.dialog_message).text.toString())
    }

    @Test
    fun theDietsBackArrowLeavesIt() {
        dietWithBreakfastEaten(onTrainingDay = true)
        val screen = openDietCard()
        screen.step("click:iv_back")
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun aDayFollowedAsARestDayOpensOnTheRestDayTab() {
        dietWithBreakfastEaten(onTrainingDay = false)
        val screen = openDietCard()
        assertEquals(1, (screen.find("tabs_diet") as com.google.android.material.tabs.TabLayout).selectedTabPosition)
    }
}
