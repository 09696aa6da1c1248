/*
 * Seeds ClubServer with one test's JSON for the signed-in member, then opens HealthTestActivity
 * with HealthTestArguments naming a ProgressProfileOptionsType and reads the RecyclerView the
 * chosen fragment fills. navController's current destination confirms which fragment the type led
 * to. awaitList polls until the list has a new adapter with enough items, then lays it out on a
 * tall fixed canvas so findViewHolderForAdapterPosition returns bound rows. In the test lists,
 * other than the FitQuest tables, position 0 is a header, so results start at position 1.
 */
package health

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ClubServer
import backend.HealthStore
import backend.HealthTestStore
import backend.Json
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.settings.ui.SettingsActivity
import com.google.android.material.tabs.TabLayout
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A member opens a health test or record screen from HealthTestActivity and sees its results listed. */
@RunWith(RobolectricTestRunner::class)
class HealthTestScreensTest {

    private lateinit var account: Account

    @Before
    fun setUp() {
        account = signInThroughApp()
    }

    /**
     * setup() takes the activity to resumed, so by the time it returns navController already
     * points at the fragment the type selects.
     */
    private fun open(type: ProgressProfileOptionsType): HealthTestActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthTestActivity::class.java)
            .putExtra("healthTestArguments", HealthTestArguments(null, type))
        return Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
    }

    /**
     * Waits up to ten seconds for the view with that id to have an adapter other than previous
     * that holds at least count items. Passing the old adapter makes a tab switch wait for the
     * rebuilt list instead of matching the current one. On timeout it still returns what it found,
     * so the caller's count assertion reports the failure. If the view never appeared, list!!
     * throws.
     */
    private fun awaitList(activity: HealthTestActivity, count: Int, id: Int = R.id.recycler_list,
                          previous: RecyclerView.Adapter<*>? = null): RecyclerView {
        val end = System.currentTimeMillis() + 10_000
        var list: RecyclerView? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById(id)
            val adapter = list?.adapter
            if (adapter != null && adapter !== previous && adapter.itemCount >= count) break
            Thread.sleep(20)
        }
        // An exact 1080 by 20000 px size is tall enough for these short lists, so every row is
        // laid out and gets a view holder.
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    @Test
    fun theCooperTestShowsItsTitleAndOneCardPerTestWithItsDistance() {
        // Two tests and one category, so the list is a header plus two cards, awaited as 3.
        HealthTestStore.set(ClubServer.data, account.idUser, "get_cooper_test", Json.parse("""{"tests":[
            {"date":"2026-01-10","meters":2400},{"date":"2026-02-10","meters":2650}],
            "legend":{"identifiers":["Rating"],"categories":{"Good":"2400-2700"}}}"""))

        val activity = open(ProgressProfileOptionsType.COOPER_TEST)
        assertEquals(R.id.cooper_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, 3)

        assertEquals(3, list.adapter!!.itemCount)
        // The loading overlay is hidden once the list is filled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.txt_cooper_title),
            header.findViewById<TextView>(R.id.tv_health_test_title).text.toString())
        // Position 2 is the February test at 2650 m; these cards run in the order received, which
        // is also date order here.
        val card = list.findViewHolderForAdapterPosition(2)!!.itemView
        val distance = card.findViewById<TextView>(R.id.tv_table_test_info_value).text.toString()
        assertEquals(true, distance.contains("2650"))
        // The distance is followed by its unit.
        assertTrue(distance, distance.endsWith(" m"))
        // The categories table: a header row and one row per category.
        val table = card.findViewById<LinearLayout>(R.id.layout_content_table)
        assertEquals(2, table.childCount)
        // The table starts folded; tapping the card opens it with the arrow turned up, and tapping again folds it.
        assertEquals(View.GONE, table.visibility)
        card.performClick()
        assertEquals(View.VISIBLE, table.visibility)
        assertEquals(180f, card.findViewById<View>(R.id.iv_table_test_info_arrow).rotation, 0f)
        card.performClick()
        assertEquals(View.GONE, table.visibility)
    }

    @Test
    fun aTestWithNoResultsSaysSo() {
        // Nothing is seeded, so the list is awaited with count 1: just the header.
        val activity = open(ProgressProfileOptionsType.COOPER_TEST)
        val header = awaitList(activity, 1).findViewHolderForAdapterPosition(0)!!.itemView
        val noData = header.findViewById<TextView>(R.id.tv_health_test_not_data)
        assertEquals(View.VISIBLE, noData.visibility)
        assertEquals("There are no results yet", noData.text.toString())

        // The weighing history says so too, through its own empty-history answer, with no chart.
        val history = awaitList(open(ProgressProfileOptionsType.WEIGING_HISTORY), 1).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, history.findViewById<TextView>(R.id.tv_health_test_not_data).visibility)
        assertEquals(View.GONE, history.findViewById<View>(R.id.line_chart_weight_info).visibility)
    }

    @Test
    fun theTestHeadersSettingsButtonOpensTheSettingsAndItsBackArrowLeaves() {
        val activity = open(ProgressProfileOptionsType.COOPER_TEST)
        val header = awaitList(activity, 1).findViewHolderForAdapterPosition(0)!!.itemView
        // The header's left and right images act as its buttons and are reached through
        // headerAssistantBinding.
        val buttons = header.findViewById<HeaderAssistant>(R.id.header_assistant).headerAssistantBinding
        // Both buttons show an image, not a blank spot.
        assertTrue(buttons.rightImage.drawable != null && buttons.leftImage.drawable != null)
        buttons.rightImage.performClick()
        // Idling lets anything the click queued on the main looper run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        buttons.leftImage.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePhonesBackFromATestLeavesItsScreen() {
        val activity = open(ProgressProfileOptionsType.COOPER_TEST)
        awaitList(activity, 1)
        // Idle runs whatever the back handling queued before isFinishing is read.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theStrengthTestListsTheFirstMuscleGroupAndItsTabShowsAnother() {
        // Chest has two tests, January with two repetition rows and March with one; Legs has one.
        HealthTestStore.set(ClubServer.data, account.idUser, "get_strength_test", Json.parse("""[
            {"dateTest":"2026-01-10","muscleGroupName":"Chest","weight":40.0,"repetitions":10,
             "strengthRepetitions":[{"progress":100,"weightRM":40,"repetition":1,"weightRepetition":40},
                                    {"progress":80,"weightRM":40,"repetition":10,"weightRepetition":32}]},
            {"dateTest":"2026-02-10","muscleGroupName":"Legs","weight":80.0,"repetitions":8,
             "strengthRepetitions":[{"progress":100,"weightRM":80,"repetition":1,"weightRepetition":80}]},
            {"dateTest":"2026-03-10","muscleGroupName":"Chest","weight":45.0,"repetitions":9,
             "strengthRepetitions":[{"progress":100,"weightRM":45,"repetition":1,"weightRepetition":45}]}]"""))

        val activity = open(ProgressProfileOptionsType.STRENGTH_TEST)
        assertEquals(R.id.strength_fragment, activity.navController.currentDestination?.id)
        // For Chest: the header, then March, then January, which makes 3 items.
        var list = awaitList(activity, 3)
        assertEquals(3, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        val tabs = header.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        // One tab per muscle group, Chest first.
        assertEquals(listOf("Chest", "Legs"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // The chart's legend names both its lines.
        assertEquals(activity.getString(R.string.txt_repetitions_legend), header.findViewById<TextView>(R.id.tv_legend_repetitions).text.toString())
        // Newest first: the March test, then January with its two table rows under the header row.
        val january = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(3, january.findViewById<LinearLayout>(R.id.layout_content_table).childCount)
        // Its weight and repetitions read under their labels.
        val texts = listOf(R.id.tv_table_test_info_value, R.id.tv_table_test_info_data_aux).map { january.findViewById<TextView>(it).text.toString() }
        // The regex accepts any suffix after 40 that contains no whitespace, such as 40, 40.0 or
        // 40,0, before " kg". texts is the failure message, so both strings show if the check
        // fails.
        assertTrue(texts.toString(), texts.any { it.matches(Regex("Weight 40\\S* kg")) } && "Repetitions 10" in texts)

        // The Chest adapter is kept so the wait after the tab switch ignores it and waits for the
        // rebuilt list.
        val chest = list.adapter
        tabs.getTabAt(1)!!.select()
        list = awaitList(activity, 2, previous = chest)
        // For Legs: the header plus its single test makes 2.
        assertEquals(2, list.adapter!!.itemCount)
        // Legs stays the selected tab, so Chest can be picked again.
        val legsTabs = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        assertEquals(1, legsTabs.selectedTabPosition)
        val legs = list.adapter
        legsTabs.getTabAt(0)!!.select()
        // Back on Chest, the header and two tests make 3 again.
        assertEquals(3, awaitList(activity, 3, previous = legs).adapter!!.itemCount)
    }

    @Test
    fun theStrengthChartShowsTheGroupsFourNewestTests() {
        // Five chest tests, one a month from January, with 6 to 10 repetitions.
        HealthTestStore.set(ClubServer.data, account.idUser, "get_strength_test", Json.parse((1..5).joinToString(",", "[", "]") {
            """{"dateTest":"2026-0$it-10","muscleGroupName":"Chest","weight":40.0,"repetitions":${5 + it},
             "strengthRepetitions":[{"progress":100,"weightRM":40,"repetition":1,"weightRepetition":40}]}"""
        }))

        // The header plus five tests makes 6.
        val list = awaitList(open(ProgressProfileOptionsType.STRENGTH_TEST), 6)
        // The chart sits in the header row at position 0.
        val chart = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<LineChartExt>(R.id.line_chart_strength_info)
        // February to May, oldest first: January's test, the oldest, is the one left out.
        assertEquals(listOf(7f, 8f, 9f, 10f), chart.data!!.dataSets[0].entries.map { it.y })
    }

    @Test
    fun theVo2TestShowsOneRowPerTestWithItsValue() {
        // Two tests give a header plus two rows.
        HealthTestStore.set(ClubServer.data, account.idUser, "get_v02_test",
            Json.parse("""[{"date":"2026-01-10","vo2":41.256},{"date":"2026-02-10","vo2":43.5}]"""))

        val activity = open(ProgressProfileOptionsType.VO2_TEST)
        assertEquals(R.id.vO2_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, 3)
        assertEquals(3, list.adapter!!.itemCount)
        // Position 1 holds the January test: 41.256 is shown to two decimals, 41.26, with either a
        // point or a comma as the separator.
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(true, first.findViewById<TextView>(R.id.tv_info_basic_data_value).text.toString().matches(Regex("41[.,]26")))
    }

    @Test
    fun theRockportTestShowsOneCardPerTestWithItsVo2max() {
        HealthTestStore.set(ClubServer.data, account.idUser, "get_rockport_test", Json.parse("""{"tests":[
            {"date":"2026-01-10","vo2max":38.2},{"date":"2026-02-10","vo2max":40.456}],
            "legend":{"identifiers":["Rating"],"categories":{"Good":"38-42"}}}"""))

        val activity = open(ProgressProfileOptionsType.ROCKPORT_TEST)
        assertEquals(R.id.rockport_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, 3)
        assertEquals(3, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.txt_rockport_title),
            header.findViewById<TextView>(R.id.tv_health_test_title).text.toString())
        val card = list.findViewHolderForAdapterPosition(2)!!.itemView
        // Position 2 is February: 40.456 is shown as 40.46 or 40,46.
        assertEquals(true, card.findViewById<TextView>(R.id.tv_table_test_info_value).text.toString().contains(Regex("40[.,]46")))
    }

    @Test
    fun theFlexibilityTestShowsOneCardPerTestWithItsReach() {
        HealthTestStore.set(ClubServer.data, account.idUser, "get_flexibility_test", Json.parse("""{"tests":[
            {"date":"2026-01-10","centimeters":22},{"date":"2026-02-10","centimeters":27}],
            "legend":{"identifiers":["Rating"],"categories":{"GOOD":"20-30"}}}"""))

        val activity = open(ProgressProfileOptionsType.FLEXIBILITY_TEST)
        assertEquals(R.id.flexibility_fragment, activity.navController.currentDestination?.id)
        // This fragment's list has its own id, rv_flexibility_test, not recycler_list.
        val list = awaitList(activity, 3, R.id.rv_flexibility_test)
        assertEquals(3, list.adapter!!.itemCount)
        val card = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The February card's reach, 27 cm.
        assertTrue(card.findViewById<TextView>(R.id.tv_table_test_info_value).text.toString().contains("27"))
        // The categories table: a header row and one row per category.
        assertEquals(2, card.findViewById<LinearLayout>(R.id.layout_content_table).childCount)
    }

    @Test
    fun theParQTestListsEachQuestionWithTheMembersAnswer() {
        HealthTestStore.set(ClubServer.data, account.idUser, "get_parq_11_test", Json.parse("""{"listQuestion":[
            {"question":"Heart condition?","answer":false},{"question":"Chest pain?","answer":true}]}"""))

        val activity = open(ProgressProfileOptionsType.PARQ)
        assertEquals(R.id.parq_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, 3)
        assertEquals(3, list.adapter!!.itemCount)
        // Position 2 is the second question; its true answer reads as the Yes button's text.
        val second = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Chest pain?", second.findViewById<TextView>(R.id.tv_parq_question).text.toString())
        assertEquals(true, second.findViewById<TextView>(R.id.tv_parq_answer).text.toString()
            .contains(activity.getString(R.string.btn_txt_yes)))
    }

    @Test
    fun theReportTestsListTheirDocumentsAndOpenOneInTheBrowser() {
        // Each of the three report types is seeded with one document on its own route and opened
        // in a new activity.
        for ((type, route) in listOf(ProgressProfileOptionsType.TRACING to "get_tracing_test",
            ProgressProfileOptionsType.MICROFIT_TEST to "get_microfit_test",
            ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS to "get_nutritional_analysis_test")) {
            HealthTestStore.set(ClubServer.data, account.idUser, route, Json.parse(
                """[{"date":"2026-01-10","observation":"Report $route","url":"https://example.com/$route.pdf"}]"""))

            val activity = open(type)
            // The header plus one document row makes 2.
            val list = awaitList(activity, 2)
            assertEquals(2, list.adapter!!.itemCount)
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Report $route", row.findViewById<TextView>(R.id.tv_resource_download_name).text.toString())
            row.findViewById<View>(R.id.iv_download_resource).performClick()
            // The download icon starts an ACTION_VIEW intent on the document's URL.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://example.com/$route.pdf", opened.dataString)
        }
    }

    @Test
    fun theFitQuestScreenShowsItsScoreTableAndPastResults() {
        // Nothing is seeded for this screen in this test; the nine scores and four past results
        // below come without any set-up here.
        val activity = open(ProgressProfileOptionsType.FQ_SCORE)
        assertEquals(R.id.fit_quest_fragment, activity.navController.currentDestination?.id)
        // Its own wait loop: the score table has no header, so any item at all ends the wait. It
        // is then laid out the same way awaitList does.
        val end = System.currentTimeMillis() + 10_000
        var table: RecyclerView? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            table = activity.findViewById(R.id.recycler_fit_quest_info)
            if ((table?.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
        }
        assertEquals(9, table!!.adapter!!.itemCount)
        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        table.layout(0, 0, 1080, 20000)
        val first = table.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Overall", first.findViewById<TextView>(R.id.tv_fit_quest_score_name).text.toString())
        assertEquals("100", first.findViewById<TextView>(R.id.tv_fit_quest_score_value).text.toString())
        // The member's past results: one dated row each, whose score table opens on a tap.
        val history = awaitList(activity, 4, R.id.recycler_fit_quest_history)
        assertEquals(4, history.adapter!!.itemCount)
        val past = history.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("01 de julio 2020", past.findViewById<TextView>(R.id.tv_table_test_info_date).text.toString())
        // Tapping the past row unfolds its score table: nine rows, Overall first.
        past.performClick()
        val scores = past.findViewById<LinearLayout>(R.id.layout_content_table)
        assertEquals(View.VISIBLE, scores.visibility)
        assertEquals(9, scores.childCount)
        // isShown is true only when the view and all its ancestors are visible, so the table
        // really unfolded.
        assertTrue(scores.getChildAt(0).findViewById<TextView>(R.id.tv_column_1).isShown)
        assertEquals("Overall", scores.getChildAt(0).findViewById<TextView>(R.id.tv_column_1).text.toString())
    }

    @Test
    fun bloodPressureShowsTheAveragesAndOneCardPerReadingWithItsTable() {
        // Averages of 125 and 82, two readings, and a table with one header list and two category
        // lists.
        HealthTestStore.set(ClubServer.data, account.idUser, "get_bloodpressure_test", Json.parse("""{"info":{
            "averageSystoticPressure":125,"averageDiastoticPressure":82,"averagePulsePressure":70,
            "values":[{"date":"2026-01-10","systolic":120,"diastolic":80,"fcr":68},
                      {"date":"2026-02-10","systolic":130,"diastolic":84,"fcr":72}],
            "tableData":{"headers":["Category","Systolic","Diastolic"],
                         "columns":[{"values":["Normal","<120","<80"]},{"values":["High",">140",">90"]}]}}}"""))

        val activity = open(ProgressProfileOptionsType.BLOOD_PRESSURE)
        assertEquals(R.id.blood_pressure_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, 3)
        // The header plus two readings makes 3.
        assertEquals(3, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("125", header.findViewById<TextView>(R.id.tv_systotic_value).text.toString())
        assertEquals("82", header.findViewById<TextView>(R.id.tv_diastotic_value).text.toString())
        val card = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The table: its header row and one row per category.
        val table = card.findViewById<LinearLayout>(R.id.layout_content_table)
        // Normal and High under the header row give 1 + 2 = 3 children, with High at index 2.
        assertEquals(3, table.childCount)
        assertEquals("High", table.getChildAt(2).findViewById<TextView>(R.id.tv_column_1).text.toString())
    }

    @Test
    fun measurementsListTheFirstBodyPartAndItsTabShowsAnother() {
        // Waist has two measurements and arm one; perimeters come as strings.
        HealthTestStore.set(ClubServer.data, account.idUser, "get_measurements_test", Json.parse("""[
            {"bodyPart":"waist","date":"2026-01-10","perimeter":"82.5"},
            {"bodyPart":"waist","date":"2026-02-10","perimeter":"80"},
            {"bodyPart":"arm","date":"2026-02-10","perimeter":"31"}]"""))

        val activity = open(ProgressProfileOptionsType.MEASUREMENTS)
        assertEquals(R.id.measurements_fragment, activity.navController.currentDestination?.id)
        var list = awaitList(activity, 2, R.id.rv_measurements_info)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        val tabs = header.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        // One tab per body part measured.
        assertTrue(tabs.getTabAt(1) != null && tabs.getTabAt(2) == null)
        val firstPart = tabs.getTabAt(0)!!.text.toString()
        // Rows on the first tab are the item count minus the header.
        val rows = list.adapter!!.itemCount - 1
        // The waist has two measurements, the arm one; the first tab is whichever part came first.
        assertEquals(if (firstPart == activity.getString(R.string.txt_body_part_waist)) 2 else 1, rows)
        // Position 1 is the newest: waist's February 80, shown as 80.00 or 80,00, or else arm's
        // 31.00.
        val newest = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(newest.findViewById<TextView>(R.id.tv_info_basic_data_value).text.toString()
            .contains(if (rows == 2) Regex("80[.,]00") else Regex("31[.,]00")))

        // The current adapter is kept so the wait after the tab switch expects a new one.
        val before = list.adapter
        tabs.getTabAt(1)!!.select()
        list = awaitList(activity, 2, R.id.rv_measurements_info, before)
        // The other part adds the header to its own rows: 1 + 1 = 2 if waist came first, otherwise
        // 1 + 2 = 3.
        assertEquals(if (rows == 2) 2 else 3, list.adapter!!.itemCount)
        val secondTabs = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        assertEquals(1, secondTabs.selectedTabPosition)
    }

    @Test
    fun weighingHistoryListsTheWeighingsAndDeletesOneRegisteredByHand() {
        // This is the list ClubServer keeps for the member. Entries added here are served, and the
        // last assertion reads it back after the delete.
        val weighings = HealthStore.weighings(ClubServer.data, account.idUser)
        weighings += Json.parse("""{"id":41,"date":"2026-01-10T08:00:00Z","weight":80.5,"bmi":24.1,"source":"scale"}""").asJsonObject
        // 42 is the newer weighing and the one entered by hand; 41 came from a scale.
        weighings += Json.parse("""{"id":42,"date":"2026-02-10T08:00:00Z","weight":79.0,"source":"manual"}""").asJsonObject

        val activity = open(ProgressProfileOptionsType.WEIGING_HISTORY)
        assertEquals(R.id.weiging_history_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, 3)
        assertEquals(3, list.adapter!!.itemCount)
        // Position 1 is the newest, the 79.0 kg weighing entered by hand, whose delete button is
        // pressed.
        val newest = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(newest.findViewById<TextView>(R.id.tv_info_weiging_history_value).text.toString().contains(Regex("79[.,]0")))

        newest.findViewById<View>(R.id.btn_info_weiging_history_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation dialog's "yes" deletes the weighing on the server and drops its row.
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<app.clicklisteners.ResultScreenFragment>().first()
        dialog.resultData!!.listener1!!.onConfirm()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for the rows to drop from 3 to 2.
        while (list.adapter!!.itemCount > 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, list.adapter!!.itemCount)
        // Only weighing 41 remains on the server.
        assertEquals(listOf(41), weighings.map { it.get("id").asInt })
    }

    @Test
    fun aClosedTestMessageIsNotShownAgainForThatTest() {
        // snackbarHealthTest is the message bar inside the activity's own layout, shown on first
        // opening.
        var snackbar = open(ProgressProfileOptionsType.COOPER_TEST).binding.snackbarHealthTest
        assertEquals(View.VISIBLE, snackbar.root.visibility)
        assertTrue(snackbar.tvMessage.text.toString().contains(snackbar.root.context.getString(R.string.txt_cooper_snack_title)))
        // tvAction closes the bar.
        snackbar.tvAction.performClick()
        assertEquals(View.GONE, snackbar.root.visibility)

        // A second activity for the same test keeps the bar hidden, so the closing lasts beyond
        // the activity where it happened.
        snackbar = open(ProgressProfileOptionsType.COOPER_TEST).binding.snackbarHealthTest
        assertEquals(View.GONE, snackbar.root.visibility)
    }
}
