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
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A member opens the blood pressure, measurements and weighing history screens and sees their records. */
@RunWith(RobolectricTestRunner::class)
class HealthRecordsTest {

    private lateinit var account: Account

    @Before
    fun setUp() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
        account = signInThroughApp()
    }

    @After
    fun tearDown() = stopKoin()

    private fun open(type: ProgressProfileOptionsType): HealthTestActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthTestActivity::class.java)
            .putExtra("healthTestArguments", HealthTestArguments(null, type))
        return Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
    }

    private fun awaitList(activity: HealthTestActivity, id: Int, count: Int, previous: RecyclerView.Adapter<*>? = null): RecyclerView {
        val end = System.currentTimeMillis() + 10_000
        var list: RecyclerView? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById(id)
            val adapter = list?.adapter
            if (adapter != null && adapter !== previous && adapter.itemCount >= count) break
            Thread.sleep(20)
        }
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    @Test
    fun bloodPressureShowsTheAveragesAndOneCardPerReadingWithItsTable() {
        HealthTestStore.set(ClubServer.data, account.idUser, "get_bloodpressure_test", Json.parse("""{"info":{
            "averageSystoticPressure":125,"averageDiastoticPressure":82,"averagePulsePressure":70,
            "values":[{"date":"2026-01-10","systolic":120,"diastolic":80,"fcr":68},
                      {"date":"2026-02-10","systolic":130,"diastolic":84,"fcr":72}],
            "tableData":{"headers":["Category","Systolic","Diastolic"],
                         "columns":[{"values":["Normal","<120","<80"]},{"values":["High",">140",">90"]}]}}}"""))

        val activity = open(ProgressProfileOptionsType.BLOOD_PRESSURE)
        assertEquals(R.id.blood_pressure_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, R.id.recycler_list, 3)
        assertEquals(3, list.adapter!!.itemCount)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("125", header.findViewById<TextView>(R.id.tv_systotic_value).text.toString())
        assertEquals("82", header.findViewById<TextView>(R.id.tv_diastotic_value).text.toString())
        val card = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The table: its header row and one row per category.
        val table = card.findViewById<LinearLayout>(R.id.layout_content_table)
        assertEquals(3, table.childCount)
        assertEquals("High", table.getChildAt(2).findViewById<TextView>(R.id.tv_column_1).text.toString())
    }

    @Test
    fun measurementsListTheFirstBodyPartAndItsTabShowsAnother() {
        HealthTestStore.set(ClubServer.data, account.idUser, "get_measurements_test", Json.parse("""[
            {"bodyPart":"waist","date":"2026-01-10","perimeter":"82.5"},
            {"bodyPart":"waist","date":"2026-02-10","perimeter":"80"},
            {"bodyPart":"arm","date":"2026-02-10","perimeter":"31"}]"""))

        val activity = open(ProgressProfileOptionsType.MEASUREMENTS)
        assertEquals(R.id.measurements_fragment, activity.navController.currentDestination?.id)
        var list = awaitList(activity, R.id.rv_measurements_info, 2)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        val tabs = header.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        // One tab per body part measured.
        assertTrue(tabs.getTabAt(1) != null && tabs.getTabAt(2) == null)
        val firstPart = tabs.getTabAt(0)!!.text.toString()
        val rows = list.adapter!!.itemCount - 1
        // The waist has two measurements, the arm one; the first tab is whichever part came first.
        assertEquals(if (firstPart == activity.getString(R.string.txt_body_part_waist)) 2 else 1, rows)
        val newest = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(newest.findViewById<TextView>(R.id.tv_info_basic_data_value).text.toString()
            .contains(if (rows == 2) Regex("80[.,]00") else Regex("31[.,]00")))

        val before = list.adapter
        tabs.getTabAt(1)!!.select()
        list = awaitList(activity, R.id.rv_measurements_info, 2, before)
        assertEquals(if (rows == 2) 2 else 3, list.adapter!!.itemCount)
    }

    @Test
    fun weighingHistoryListsTheWeighingsAndDeletesOneRegisteredByHand() {
        val weighings = HealthStore.weighings(ClubServer.data, account.idUser)
        weighings += Json.parse("""{"id":41,"date":"2026-01-10T08:00:00Z","weight":80.5,"bmi":24.1,"source":"scale"}""").asJsonObject
        weighings += Json.parse("""{"id":42,"date":"2026-02-10T08:00:00Z","weight":79.0,"source":"manual"}""").asJsonObject

        val activity = open(ProgressProfileOptionsType.WEIGING_HISTORY)
        assertEquals(R.id.weiging_history_fragment, activity.navController.currentDestination?.id)
        val list = awaitList(activity, R.id.recycler_list, 3)
        assertEquals(3, list.adapter!!.itemCount)
        val newest = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(newest.findViewById<TextView>(R.id.tv_info_weiging_history_value).text.toString().contains(Regex("79[.,]0")))

        newest.findViewById<View>(R.id.btn_info_weiging_history_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation dialog's "yes" deletes the weighing on the server and drops its row.
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<app.clicklisteners.ResultScreenFragment>().first()
        dialog.resultData!!.listener1!!.onConfirm()
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount > 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf(41), weighings.map { it.get("id").asInt })
    }
}
