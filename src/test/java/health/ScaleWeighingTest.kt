package health

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.ble.BodyScaleSession
import app.ble.WeightResultListener
import app.connection.state.ConnectionState
import com.pingwang.bluetoothlib.StandInScale
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zenretor.bhBodyComposition120.BhPeopleType
import com.zenretor.bhBodyComposition120.BhSex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Weighing on the Bluetooth scale (no server call is made until the result is saved): the session finds the scale, connects and turns its reading into weight data. */
@RunWith(RobolectricTestRunner::class)
// The app's own Application class does not compile yet; the scale path needs none of it.
@Config(application = android.app.Application::class)
class ScaleWeighingTest {

    private val results = ArrayList<Pair<ConnectionState, WeightData?>>()
    private val listener = object : WeightResultListener {
        override fun onWeightResult(state: ConnectionState, weightKg: WeightData?) {
            results.add(state to weightKg)
        }
    }

    @Before
    fun setUp() {
        StandInScale.reading = null
    }

    @After
    fun tearDown() {
        StandInScale.reading = null
    }

    private fun weigh(session: BodyScaleSession, reading: StandInScale.Reading) {
        val server = Robolectric.buildService(ELinkBleServer::class.java).create().get()
        val context = RuntimeEnvironment.getApplication()
        session.connection.onServiceConnected(
            ComponentName(context, ELinkBleServer::class.java),
            server.onBind(Intent(context, ELinkBleServer::class.java))
        )
        assertTrue(server.isScanning)
        StandInScale.reading = reading
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun steppingOnTheScaleGivesWeightAndBodyComposition() {
        val session = BodyScaleSession(30, 178, BhSex.MALE.ordinal, BhPeopleType.NORMAL.ordinal, listener)
        weigh(session, StandInScale.Reading(80f, mapOf(2 to 520, 3 to 515, 4 to 480, 7 to 300)))

        assertEquals(1, results.size)
        val (state, data) = results[0]
        assertEquals(ConnectionState.DATA, state)
        assertNotNull(data)
        assertEquals(80f, data!!.weight, 0.001f)
        // BMI 80 / 1.78² and the body fat worked out from it, age and sex.
        assertEquals(20.9f, data.bodyFat, 0.05f)
        assertTrue(data.muscleMass > 0f)
        assertNotNull(data.dateSynchronization)
    }

    @Test
    fun aReadingTheCompositionCannotUseKeepsOnlyTheWeight() {
        // Body composition is not worked out for a five-year-old, so only the weight is sent.
        val session = BodyScaleSession(5, 110, BhSex.FEMALE.ordinal, BhPeopleType.NORMAL.ordinal, listener)
        weigh(session, StandInScale.Reading(21.5f, mapOf(7 to 300)))

        assertEquals(1, results.size)
        assertEquals(ConnectionState.DATA, results[0].first)
        assertEquals(21.5f, results[0].second!!.weight, 0.001f)
        assertEquals(0f, results[0].second!!.bodyFat, 0f)
    }

    @Test
    fun aReadingWithoutImpedanceStillGivesTheWeight() {
        // Weighing with shoes on: the scale ends the measurement with no impedance segments.
        val session = BodyScaleSession(30, 178, BhSex.MALE.ordinal, BhPeopleType.NORMAL.ordinal, listener)
        weigh(session, StandInScale.Reading(72.4f))

        assertEquals(1, results.size)
        assertEquals(ConnectionState.DATA, results[0].first)
        assertEquals(72.4f, results[0].second!!.weight, 0.001f)
        assertEquals(0f, results[0].second!!.bodyFat, 0f)
    }
}
