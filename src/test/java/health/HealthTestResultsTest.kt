/*
 * Seeds ClubServer with one test route's JSON for the signed-in member and sets the unit text in
 * the stored settings. It then asks a Koin view model to load and records what its results
 * LiveData delivers. Loading finishes asynchronously, so await idles the main looper until a value
 * appears or ten seconds pass. The checks cover which tests are charted and in what order, metric
 * and imperial values, a failed load, and switching strength muscle groups.
 */
package health

import android.os.Looper
import app.healthtest.viewmodel.CooperTestViewModel
import app.healthtest.viewmodel.FlexibilityTestResult
import app.healthtest.viewmodel.HealthTestViewModel
import app.healthtest.viewmodel.IntervalSettings
import app.healthtest.viewmodel.StrengthTestViewModel
import app.healthtest.viewmodel.requestData
import app.preferences.SettingsPreferences
import androidx.lifecycle.Observer
import com.google.gson.JsonParser
import backend.ClubServer
import backend.HealthTestStore
import backend.Json
import com.zalnerix.common.entities.api.login.Account
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Health test results as the member sees them: loaded from the server, grouped and charted by the app's own rules. */
@RunWith(RobolectricTestRunner::class)
class HealthTestResultsTest {

    private lateinit var account: Account

    @Before
    fun setUp() {
        account = signInThroughApp()
    }

    /**
     * Stores the JSON the server answers on that route for this member. It needs account, so it
     * only works after setUp.
     */
    private fun record(test: String, json: String) =
        HealthTestStore.set(ClubServer.data, account.idUser, test, Json.parse(json))

    /**
     * Rewrites regionalConfiguration.centimetersText inside the settings JSON kept in
     * SettingsPreferences. The tests call it before requestData, with "cm" expecting metres and
     * "in" expecting miles or inches.
     */
    private fun useUnits(centimeters: String) {
        val preferences = SettingsPreferences(RuntimeEnvironment.getApplication())
        val settings = JsonParser.parseString(preferences.settings).asJsonObject
        settings.getAsJsonObject("regionalConfiguration").addProperty("centimetersText", centimeters)
        preferences.settings = settings.toString()
    }

    /**
     * Polls every 20 ms, idling the main looper each time so queued LiveData deliveries run. After
     * 10 s with no value it returns null, which the callers' !! turns into a failure.
     */
    private fun <T> await(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    /**
     * Out of date order on purpose: December is oldest, January is received first. Dropping the
     * first received gives 1000, 2000, 3000, 4000, while dropping the oldest would give 2000,
     * 2000, 3000, 4000.
     */
    private val cooperTests = """{"tests":[
        {"date":"2026-01-10","meters":2000},{"date":"2026-03-10","meters":3000},
        {"date":"2026-02-10","meters":2000},{"date":"2025-12-10","meters":1000},
        {"date":"2026-04-10","meters":4000}],
        "legend":{"identifiers":[],"categories":{}}}"""

    @Test
    fun theCooperChartShowsTheLastFourTestsReceivedOldestFirstInMeters() {
        record("get_cooper_test", cooperTests)
        useUnits("cm")
        val viewModel = GlobalContext.get().get<CooperTestViewModel>()
        var result: IntervalSettings? = null
        viewModel.results.observeForever(Observer { result = it })
        viewModel.requestData(RuntimeEnvironment.getApplication())

        val loaded = await { result }!!
        // testData keeps all five tests; only the chart is cut to four.
        assertEquals(5, loaded.testData.tests.size)
        val line = loaded.lineData.series.single()
        // The first test received (January, 2000 m) is dropped; the other four are sorted by date.
        assertEquals(listOf(1000f, 2000f, 3000f, 4000f), line.entries.map { it.y })
        assertEquals(4, loaded.lineData.xLabels.size)
        // In metres the chart's smallest y range is 500.
        assertEquals(500f, line.minYRange)
    }

    @Test
    fun inImperialUnitsTheCooperDistancesAreMiles() {
        record("get_cooper_test", cooperTests)
        useUnits("in")
        val viewModel = GlobalContext.get().get<CooperTestViewModel>()
        var result: IntervalSettings? = null
        viewModel.results.observeForever(Observer { result = it })
        viewModel.requestData(RuntimeEnvironment.getApplication())

        val line = await { result }!!.lineData.series.single()
        // Values are rounded to two decimals: 1000 m is 0.621 mi, giving 0.62, and 4000 m is 2.485
        // mi, giving 2.49.
        assertEquals(listOf(0.62f, 1.24f, 1.86f, 2.49f), line.entries.map { it.y })
        // In miles the smallest y range is 5, against 500 in metres.
        assertEquals(5f, line.minYRange)
    }

    @Test
    fun inImperialUnitsTheFlexibilityChartShowsTheLastFourReachesInInches() {
        record("get_flexibility_test", """{"tests":[
            {"date":"2026-01-10","centimeters":254},{"date":"2026-03-10","centimeters":508},
            {"date":"2026-02-10","centimeters":381},{"date":"2025-12-10","centimeters":127},
            {"date":"2025-11-10","centimeters":100}],"legend":{"identifiers":[],"categories":{}}}""")
        useUnits("in")
        val viewModel = GlobalContext.get().get<HealthTestViewModel>()
        var result: FlexibilityTestResult? = null
        viewModel.results.observeForever(Observer { result = it })
        viewModel.loadFlexibilityTests(RuntimeEnvironment.getApplication())

        // By date, the oldest (November) left out: 127, 254, 381 and 508 cm are 50, 100, 150 and 200 inches.
        val line = await { result }!!.lineData.series.single()
        // Rounds to hundredths before comparing, since centimetres divided into inches are not
        // exact as floats; for example 127 cm gives 50.
        assertEquals(listOf(50f, 100f, 150f, 200f), line.entries.map { Math.round(it.y * 100) / 100f })
    }

    @Test
    fun cooperTestsThatCannotBeLoadedGiveNoResult() {
        val viewModel = GlobalContext.get().get<CooperTestViewModel>()
        var delivered = false
        var result: IntervalSettings? = null
        // delivered records that the observer ran at all, since a null result alone cannot be told
        // from no delivery.
        viewModel.results.observeForever(Observer<IntervalSettings?> { delivered = true; result = it })
        // Stopping the server after sign-in makes the load fail.
        ClubServer.stop()
        viewModel.requestData(RuntimeEnvironment.getApplication())

        // takeIf turns false into null, so await keeps polling until the observer fires.
        assertEquals(true, await { delivered.takeIf { it } })
        assertNull(result)
    }

    @Test
    fun strengthTestsAreGroupedByMuscleGroupAndTheGroupCanBeChanged() {
        record("get_strength_test", """[
            {"dateTest":"2026-01-10","muscleGroupName":"Chest","weight":40.0,"repetitions":10,"strengthRepetitions":[{"progress":100,"weightRM":10,"repetition":1,"weightRepetition":10}]},
            {"dateTest":"2026-02-10","muscleGroupName":"Legs","weight":80.0,"repetitions":8,"strengthRepetitions":[{"progress":100,"weightRM":8,"repetition":1,"weightRepetition":8}]},
            {"dateTest":"2026-03-10","muscleGroupName":"Chest","weight":45.0,"repetitions":9,"strengthRepetitions":[{"progress":100,"weightRM":9,"repetition":1,"weightRepetition":9}]}]""")
        useUnits("cm")
        val viewModel = GlobalContext.get().get<StrengthTestViewModel>()
        var result: app.healthtest.viewmodel.StrengthTestResult? = null
        viewModel.results.observeForever(Observer { result = it })
        viewModel.requestData(RuntimeEnvironment.getApplication())

        val chest = await { result }!!
        // With no group chosen, the first group, Chest, is shown with its January and March tests.
        assertEquals("Chest", chest.type)
        assertEquals(listOf("Chest", "Legs"), chest.types)
        assertEquals(2, chest.tests.size)
        assertTrue(chest.tests.all { it.muscleGroupName == "Chest" })

        // Cleared so await waits for the new delivery instead of returning the Chest result still
        // held.
        result = null
        viewModel.changeStrengthTypeSelected("Legs", RuntimeEnvironment.getApplication())
        val legs = await { result }!!
        assertEquals("Legs", legs.type)
        assertEquals(listOf(80.0), legs.tests.map { it.weight })
    }
}
