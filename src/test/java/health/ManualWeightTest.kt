/*
 * Robolectric tests for recording a weighing by hand, through the view model or the form activity.
 * Each test signs in first, and every result is read back from HealthStore's weighings for that
 * account on ClubServer's data. The view model tests build ManualRegisterWeightViewModel from
 * Koin's global context and poll its saveResult. The form tests open ManualRegisterWeightActivity,
 * fill its fields, click save and poll the stored weighings. The last test then opens
 * HealthTestActivity on the weighing history and checks each of its tabs.
 */
package health

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.result.Resource
import app.healthtest.adapters.WeightHistoryAdapter
import app.home.repository.CurrentWeightRepository
import backend.Json
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import kotlinx.coroutines.runBlocking
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.common.ui.ToolbarComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.api.sync.WeightApi
import app.repository.SettingsRepository
import app.preferences.SettingsPreferences
import com.google.gson.JsonParser
import app.repository.health.ManualRegisterWeightRepository
import app.weighing.ManualRegisterWeightViewModel
import app.weighing.saveData
import backend.ClubServer
import backend.HealthStore
import com.zalnerix.common.entities.api.login.Account
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit

/** Registering a weighing by hand: the form checks the ranges, the view model sends it through the app's repository and keeps the new height. */
@RunWith(RobolectricTestRunner::class)
class ManualWeightTest {

    /**
     * Set in setUp; its idUser picks the member's list in HealthStore, so every check sees only
     * this member's weighings.
     */
    private lateinit var account: Account

    @Before
    fun setUp() {
        // The app's cache interceptor only goes to the network when the device reports internet access.
        account = signInThroughApp()
    }

    /**
     * Resolves the view model's dependencies from Koin's global context. GlobalContext.get()
     * throws if Koin has not been started, so this can only run once setUp has signed in.
     */
    private fun viewModel(): ManualRegisterWeightViewModel {
        val koin = GlobalContext.get()
        // The WeightApi is created from the Retrofit held by Koin, so the save goes to whatever
        // server that Retrofit targets. A stopped ClubServer therefore makes the save fail.
        val repository = ManualRegisterWeightRepository(
            RuntimeEnvironment.getApplication(),
            koin.get(),
            koin.get<Retrofit>().create(WeightApi::class.java)
        )
        return ManualRegisterWeightViewModel(koin.get(), repository)
    }

    /**
     * Idles the main looper so posted results are delivered, and sleeps 20 ms so background work
     * can progress. It stops once saveResult is set or after 10 seconds. On timeout it returns
     * null, so assertEquals(true, ...) fails instead of hanging.
     */
    private fun ManualRegisterWeightViewModel.awaitResult(): Boolean? {
        val end = System.currentTimeMillis() + 10_000
        while (saveResult.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return saveResult.value
    }

    @Test
    fun aWeighingEnteredByHandIsSavedWithTheNewHeight() {
        val viewModel = viewModel()
        // Only the weight (72.5), the height (181) and the date are checked below.
        viewModel.saveData(72.5, 18.0, 31.0, 3.1, 181, "2026-12-12")

        assertEquals(true, viewModel.awaitResult())
        // A fresh account starts with no weighings, which is why exactly one is expected.
        val saved = HealthStore.weighings(ClubServer.data, account.idUser)
        assertEquals(1, saved.size)
        assertEquals(72.5, saved[0].get("weight").asDouble, 0.001)
        assertEquals("2026-12-12", saved[0].get("date").asString)
        // The height typed with the weighing replaces the stored one.
        assertEquals(181.0, GlobalContext.get().get<SettingsRepository>().getPersonalData().height, 0.001)
    }

    @Test
    fun aWeighingThatCannotReachTheServerReportsFailureAndKeepsTheHeight() {
        val viewModel = viewModel()
        // Read before the save so the failed save can be compared against the height it started
        // with.
        val height = GlobalContext.get().get<SettingsRepository>().getPersonalData().height
        // With the server down the request fails, so saveResult becomes false rather than staying
        // null.
        ClubServer.stop()
        viewModel.saveData(72.5, 18.0, 31.0, 3.1, 181, "2026-12-12")

        assertEquals(false, viewModel.awaitResult())
        assertEquals(height, GlobalContext.get().get<SettingsRepository>().getPersonalData().height, 0.001)
        assertTrue(HealthStore.weighings(ClubServer.data, account.idUser).isEmpty())
    }

    /**
     * setup() runs the activity through create, start and resume, so its views and listeners
     * exist.
     */
    private fun openForm(): ManualRegisterWeightActivity =
        Robolectric.buildActivity(ManualRegisterWeightActivity::class.java).setup().get()

    /**
     * Same polling as awaitResult, but on the stored weighing count. It does not fail by itself,
     * so callers assert the size. The final idle lets the UI handle the save's answer, such as
     * finishing the activity.
     */
    private fun awaitWeighings(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (HealthStore.weighings(ClubServer.data, account.idUser).size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFormSavesAWeightTypedByHandWithTodaysDate() {
        val activity = openForm()
        activity.findViewById<EditText>(R.id.et_health_weight_information).setText("72.5")
        val save = activity.findViewById<Button>(R.id.btn_health_save_weighing)
        // Save is enabled with only the weight filled in, so date and height must come from
        // defaults.
        assertTrue(save.isEnabled)
        save.performClick()

        awaitWeighings(1)
        val saved = HealthStore.weighings(ClubServer.data, account.idUser)
        assertEquals(1, saved.size)
        assertEquals(72.5, saved[0].get("weight").asDouble, 0.001)
        // Locale.US keeps the formatted date in ASCII digits, matching the yyyy-MM-dd string the
        // server stored.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()), saved[0].get("date").asString)
        workout.until("the saved form closes") { activity.isFinishing }
    }

    @Test
    fun inFeetAndInchesTheFormShowsTheMembersHeightAndSavingKeepsIt() {
        // Units in feet and pounds, and a member 178 cm tall (5 ft 10 in).
        val preferences = SettingsPreferences(RuntimeEnvironment.getApplication())
        // The settings are stored as one JSON string. They are edited and written back before the
        // form opens so that the form reads them when it is created.
        val settings = JsonParser.parseString(preferences.settings).asJsonObject
        settings.getAsJsonObject("regionalConfiguration").addProperty("centimetersText", "ft")
        settings.getAsJsonObject("personalData").addProperty("height", 178)
        preferences.settings = settings.toString()
        val activity = openForm()
        // 178 cm / 2.54 = 70.08 in, which is 5 ft 10.08 in, shown as 5 and 10.
        assertEquals("5", activity.findViewById<EditText>(R.id.et_health_height_feet_information).text.toString())
        assertEquals("10", activity.findViewById<EditText>(R.id.et_health_height_inches_information).text.toString())
        activity.findViewById<EditText>(R.id.et_health_weight_information).setText("160")
        activity.findViewById<Button>(R.id.btn_health_save_weighing).performClick()
        awaitWeighings(1)
        // Converting 5 ft 10 in back gives 70 × 2.54 = 177.8 cm. Expecting 178.0 shows the stored
        // height is kept rather than recomputed from the rounded fields.
        assertEquals(178.0, HealthStore.weighings(ClubServer.data, account.idUser)[0].get("height").asDouble, 0.001)
    }

    @Test
    fun theFormRefusesAWeightOutOfRangeAndSavesNothing() {
        val activity = openForm()
        // 250 lies above the form's highest accepted weight.
        activity.findViewById<EditText>(R.id.et_health_weight_information).setText("250")
        activity.findViewById<Button>(R.id.btn_health_save_weighing).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The error gives the range, its highest weight too.
        assertTrue(activity.findViewById<TextInputLayout>(R.id.et_health_weight_layout).error.toString().contains(Regex("200[.,]9")))
        // The loading overlay stays hidden, showing that no request was started.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
        assertTrue(HealthStore.weighings(ClubServer.data, account.idUser).isEmpty())
        // The toolbar's back arrow leaves the form.
        activity.findViewById<ToolbarComponent>(R.id.toolbar_component).binding!!.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDateFieldOpensAPickerAndAWeighingOfThatDayShowsItsBmiFatMuscleAndWeightAgainUnderTheirTabs() {
        // A scale weighing newer than the day the member then types in, made at half past midnight in the club.
        HealthStore.weighings(ClubServer.data, account.idUser) +=
            Json.parse("""{"id":41,"date":"2026-01-10T23:30:00Z","weight":80.5,"source":"scale"}""").asJsonObject
        // The weighings list now holds the scale weighing only.
        val form = openForm()
        form.findViewById<EditText>(R.id.et_health_date_information).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 2 is March and the saved date is 2025-03-05.
        picker.updateDate(2025, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        mapOf(R.id.et_health_weight_information to "72.5", R.id.et_health_imc_information to "22.1",
            R.id.et_health_percentage_grease_information to "18.5", R.id.et_health_muscle_mass_information to "31.0")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        form.findViewById<Button>(R.id.btn_health_save_weighing).performClick()
        // Two weighings: the scale one added above and the one typed here.
        awaitWeighings(2)
        // last() is the hand-typed one because new weighings are appended after the existing one.
        assertEquals("2025-03-05", HealthStore.weighings(ClubServer.data, account.idUser).last().get("date").asString)

        val intent = Intent(RuntimeEnvironment.getApplication(), HealthTestActivity::class.java)
            .putExtra("healthTestArguments", HealthTestArguments(null, ProgressProfileOptionsType.WEIGING_HISTORY))
        val history = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        // Each triple gives a detail type, a regex that accepts either decimal separator, and the
        // tab title. The tab index is the enum ordinal, so the strip's tab order must follow
        // WeightDataDetailsType's order.
        for ((type, value, title) in listOf(Triple(WeightDataDetailsType.IMC, "22[.,]1", "BMI"),
            Triple(WeightDataDetailsType.BODY_FAT, "18[.,]5", "Body fat"), Triple(WeightDataDetailsType.MUSCLE_MASS, "31[.,]0", "Muscle mass"),
            Triple(WeightDataDetailsType.WEIGHT, "72[.,]5", "Weight"))) {
            val list = history.findViewById<RecyclerView>(R.id.recycler_list)
            // Three rows: row 0 holds the tab strip and rows 1 and 2 the two weighings, newest
            // first. The scale weighing (10 Jan 2026, 23:30 UTC) is row 1. It is shown as 00:30 on
            // the 11th, one hour ahead of UTC.
            awaitRows(list) { it.itemCount == 3 }
            val tab = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                .getTabAt(type.ordinal)!!
            assertEquals(title, tab.text)
            tab.select()
            // Selecting a tab replaces the adapter's list, so the test waits for the adapter's
            // type before reading rows.
            awaitRows(list) { it.type == type }
            // The new list's strip shows the tab whose values it lists, so Weight can be chosen again after another.
            assertEquals(type.ordinal, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).selectedTabPosition)
            // Row 2 is the older weighing, the one typed by hand.
            val row = list.findViewHolderForAdapterPosition(2)!!.itemView
            assertTrue(row.findViewById<TextView>(R.id.tv_info_weiging_history_value).text.toString().contains(Regex(value)))
        }
        // The chart labels the scale weighing with its day in the club, oldest first.
        assertEquals("11 ", (history.findViewById<RecyclerView>(R.id.recycler_list).adapter as WeightHistoryAdapter).chartData!!.xLabels.last().take(3))
        // Its row shows the hour it was made in the club, not the UTC hour.
        assertEquals("00:30", history.findViewById<RecyclerView>(R.id.recycler_list).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.tv_info_weiging_history_hour).text.toString())
        // The current weight is the newest by date, not the last sent.
        val current = runBlocking { GlobalContext.get().get<CurrentWeightRepository>().getCurrentWeight() }
        // The scale weighing dated 2026-01-10 is newer than the 2025-03-05 one sent later, so 80.5
        // is current. A non-Success resource fails the cast.
        assertEquals(80.5, (current as Resource.Success).data.weight, 0.001)
    }

    /**
     * Waits until the list's adapter is a WeightHistoryAdapter and matches ready. It then measures
     * and lays out the list at 1080×20000, because Robolectric does no layout pass by itself.
     * Without that, findViewHolderForAdapterPosition returns null. The tall height lets every row
     * be bound.
     */
    private fun awaitRows(list: RecyclerView, ready: (WeightHistoryAdapter) -> Boolean) {
        workout.until("the history's rows") { (list.adapter as? WeightHistoryAdapter)?.let(ready) == true }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }
}
