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

/** Weighing on the Bluetooth scale from the weighing screen: the reading opens its details, and saving sends it to the club. */
@RunWith(RobolectricTestRunner::class)
class ScaleSaveTest {

    private lateinit var account: Account

    @Before
    fun setUp() {
        account = signInThroughApp()
        StandInScale.reading = null
    }

    @After
    fun tearDown() {
        StandInScale.reading = null
        stopKoin()
    }

    @Test
    fun aScaleReadingIsShownInItsDetailsAndSaved() {
        // The scale service the weighing screen binds (Robolectric hands over the binder it is given).
        val context = RuntimeEnvironment.getApplication()
        val server = Robolectric.buildService(ELinkBleServer::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, ELinkBleServer::class.java), server.onBind(Intent(context, ELinkBleServer::class.java)))

        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val activity = Robolectric.buildActivity(RegisterWeightActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val navController = host.navController
        assertEquals(R.id.weighFragment, navController.currentDestination?.id)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.isScanning)

        // The member steps on the scale.
        StandInScale.reading = StandInScale.Reading(62.4f, mapOf(2 to 520, 3 to 515, 4 to 480, 7 to 300))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.weightDetailsFragment, navController.currentDestination?.id)
        activity.findViewById<Button>(R.id.btn_health_weight_details_save_weighing).performClick()
        val saved = HealthStore.weighings(ClubServer.data, account.idUser)
        val end = System.currentTimeMillis() + 10_000
        while (saved.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, saved.size)
        assertEquals(62.4, saved[0].get("weight").asDouble, 0.01)
        assertEquals("scale", saved[0].get("source").asString)
        val finishEnd = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && System.currentTimeMillis() < finishEnd) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }
}
