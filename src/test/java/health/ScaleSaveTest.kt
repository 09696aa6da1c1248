/*
 * Robolectric tests for weighing on a Bluetooth scale from RegisterWeightActivity. scaleService
 * creates an ELinkBleServer and registers its binder, so the activity's bindService receives it.
 * weighOnScale turns Bluetooth on, opens the activity, waits for scanning and sets
 * StandInScale.reading to deliver a reading. The screen should then move to the details fragment.
 * StandInScale.reading is static and shared across tests, so it is cleared before and after each
 * one, and Koin is stopped after each. The tests then save, fail and retry, or open settings from
 * the details screen.
 */
package health

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import backend.ClubServer
import backend.HealthStore
import com.pingwang.bluetoothlib.StandInScale
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.health.ui.fragments.WeightDetailsFragment
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.settings.ui.SettingsActivity
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Weighing on the Bluetooth scale from the weighing screen: the reading opens its details, and saving sends it to the club and opens the history. */
@RunWith(RobolectricTestRunner::class)
class ScaleSaveTest {

    private lateinit var account: Account

    @Before
    fun setUp() {
        account = signInThroughApp()
        // Cleared before any activity opens so that a leftover reading cannot jump the screen
        // straight to its details.
        StandInScale.reading = null
    }

    @After
    fun tearDown() {
        StandInScale.reading = null
        // Stopping Koin keeps its global context from carrying over into the next test.
        stopKoin()
    }

    /** The scale service the weighing screen binds (Robolectric hands over the binder it is given). */
    private fun scaleService(): ELinkBleServer {
        val context = RuntimeEnvironment.getApplication()
        // create() runs the service's onCreate only; the service is reached through onBind below.
        val server = Robolectric.buildService(ELinkBleServer::class.java).create().get()
        // Any bindService for this component is handed this binder, so the activity talks to this
        // server instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, ELinkBleServer::class.java), server.onBind(Intent(context, ELinkBleServer::class.java)))
        return server
    }

    /** The member steps on the scale from the weighing screen, whose reading opens its details. */
    private fun weighOnScale(): RegisterWeightActivity {
        val server = scaleService()
        // Bluetooth is on before the activity is created, so it scans without asking the member to
        // enable it.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val activity = Robolectric.buildActivity(RegisterWeightActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val navController = host.navController
        assertEquals(R.id.weighFragment, navController.currentDestination?.id)
        // Idling delivers the service connection and starts the scan.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.isScanning)

        StandInScale.reading = StandInScale.Reading(62.4f, mapOf(2 to 520, 3 to 515, 4 to 480, 7 to 300))
        // Idling delivers the reading, which moves navigation to the details fragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_weight_details, navController.currentDestination?.id)
        return activity
    }

    @Test
    fun withBluetoothOffTheScaleIsLookedForOnceTheMemberTurnsItOn() {
        val server = scaleService()
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val activity = Robolectric.buildActivity(RegisterWeightActivity::class.java).setup().get()
        // With Bluetooth off, the activity asks for it through startActivityForResult with
        // ACTION_REQUEST_ENABLE.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // The adapter is enabled before the result is delivered so that any check the activity
        // makes on RESULT_OK finds it on.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.isScanning)
        // The scale is left unused: no later test's reading may reach this screen
        server.stopScan()
    }

    @Test
    fun aScaleReadingIsShownInItsDetailsAndSavedAndTheHistoryOpens() {
        val activity = weighOnScale()
        activity.findViewById<Button>(R.id.btn_health_weight_details_save_weighing).performClick()
        val saved = HealthStore.weighings(ClubServer.data, account.idUser)
        // The save is asynchronous, so the test waits for both the stored weighing and the closing
        // screen.
        workout.until("the weighing saved and its screen closed") { saved.isNotEmpty() && activity.isFinishing }
        assertEquals(1, saved.size)
        // 62.4f widened to a double is not exactly 62.4, so the check allows 0.01.
        assertEquals(62.4, saved[0].get("weight").asDouble, 0.01)
        assertEquals("scale", saved[0].get("source").asString)
        assertTrue(activity.isFinishing)
        // nextStartedActivity pops the first unchecked started intent, which is the history.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(HealthTestActivity::class.java.name, opened?.component?.className)
        assertEquals(ProgressProfileOptionsType.WEIGING_HISTORY,
            (opened!!.getSerializableExtra("healthTestArguments") as HealthTestArguments).typeHealthTest)
    }

    @Test
    fun aSaveThatFailsOffersToSendTheWeighingAgain() {
        val activity = weighOnScale()
        // Stopped after the reading has arrived, so that only the save request fails.
        ClubServer.stop()
        activity.findViewById<Button>(R.id.btn_health_weight_details_save_weighing).performClick()
        // The details fragment sits in the nav host's child manager; the nav host is taken as the
        // first fragment.
        val details = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<WeightDetailsFragment>().first()
        var dialog: ResultScreenFragment? = null
        // dialog is assigned inside the condition so the same lookup both waits for and keeps the
        // fragment.
        workout.until("the retry dialog") { dialog = details.childFragmentManager.fragments.filterIsInstance<ResultScreenFragment>().firstOrNull(); dialog != null }
        assertEquals(activity.getString(R.string.btn_txt_try_again), dialog!!.resultData!!.textButton1)
        assertFalse(activity.isFinishing)

        // Once the club answers again, trying again saves it.
        ClubServer.start()
        // listener1 belongs to the first button, the try again one, whose text was checked above.
        dialog!!.resultData!!.listener1!!.onConfirm()
        workout.until("the weighing screen closed") { activity.isFinishing }
        assertEquals(1, HealthStore.weighings(ClubServer.data, account.idUser).size)
    }

    @Test
    fun theDetailsSettingsButtonOpensTheSettings() {
        val activity = weighOnScale()
        // The details header's right image is the settings button.
        activity.findViewById<HeaderAssistant>(R.id.header_assistant).headerAssistantBinding.rightImage.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
