/*
 * Links Google Fit from the home screen's profile tab through AppFitDialogFragment, then checks
 * what the progress tab shows and what SyncDataFitService sends to ClubServer. Each test records
 * its Fit samples in StandInFit first, so they exist when the tab reads them. tearDown clears
 * those samples and stops Koin, so the next test starts with no samples and can start Koin again.
 */
package health

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.ClubServer
import backend.HealthSyncStore
import com.google.android.gms.fitness.StandInFit
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.proyecto.zapopanalcubo.R
import com.zalnerix.health.services.SyncDataFitService
import com.zalnerix.home.HomeActivity
import dialogs.AppFitDialogFragment
import member.signInThroughApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import workout.until
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Health data sync: the member links Google Fit from the progress tab, the phone is registered, and the home screen sends the days Fit recorded. */
@RunWith(RobolectricTestRunner::class)
class HealthSyncTest {

    @After
    fun tearDown() {
        // Samples would otherwise carry into the next test's figures.
        StandInFit.clear()
        stopKoin()
    }

    /** The member links Google Fit from the progress tab and comes back to it. */
    private fun linkFitFromTheProgressTab(): launcher.Screen {
        val screen = launcher.Screen.start(HomeActivity::class.java)
        screen.step("click:action_profile")
        var link = screen.find("text=" + screen.activity.getString(R.string.btn_txt_link_to_health_app))!!
        // The matched text is a label inside the option card. The loop climbs parents until the
        // view with id cardview_item_option, which takes the click. If no such ancestor exists,
        // the cast fails once it passes the top view.
        while (link.id != R.id.cardview_item_option) link = link.parent as View
        link.performClick()
        screen.settle()
        // Walks child fragment managers recursively, so the dialog is found even when a fragment
        // rather than the activity hosts it. single() fails on none or on two.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val dialog = all((screen.activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<AppFitDialogFragment>().single()
        // The member allows activity recognition, then signs in to Google and grants the Fit data
        dialog.requireView().findViewById<View>(R.id.btn_app_fit_response_positive).performClick()
        screen.settle()

        // Back on the progress tab the phone is registered and the sync starts
        screen.step("click:action_center")
        // Going to the centre tab and back makes the progress tab appear again after the dialog
        // has closed.
        screen.step("click:action_profile")
        return screen
    }

    @Test
    fun withFitLinkedOnlyTheFiguresFitRecordedTodayShow() {
        launcher.deviceOnline()
        signInThroughApp()
        // Both samples are stamped a second ago so they count as today's.
        StandInFit.record(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 4200f, System.currentTimeMillis() - 1000)
        StandInFit.record(DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM, 72f, System.currentTimeMillis() - 1000)
        val screen = linkFitFromTheProgressTab()
        assertNotNull(screen.text(), screen.find("text=" + screen.activity.getString(R.string.txt_total_steps, 4200)))
        assertNotNull(screen.text(), screen.find("text=" + screen.activity.getString(R.string.txt_lpm_value, "72")))
        // No active time was recorded, so its label must be absent. screen.text() serves as the
        // failure message on every assertion here.
        assertNull(screen.text(), screen.find("text=" + screen.activity.getString(R.string.txt_time_active)))
    }

    @Test
    fun linkingGoogleFitRegistersThePhoneAndTheHomeScreenSendsTheDaysFitRecorded() {
        launcher.deviceOnline()
        val account = signInThroughApp()
        // Noon keeps the sample away from either boundary of yesterday, whatever hour the test
        // runs.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1); set(Calendar.HOUR_OF_DAY, 12) }
        StandInFit.record(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 4200f, yesterday.timeInMillis)

        linkFitFromTheProgressTab()
        until("the phone registered") { HealthSyncStore.devices(ClubServer.data).values.any { it.idUser == account.idUser } }
        val app = RuntimeEnvironment.getApplication()
        // Drains every started service and keeps the last one, so earlier starts do not hide the
        // sync. last() throws if nothing was started.
        val sync = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(SyncDataFitService::class.java.name, sync.component!!.className)
        // Robolectric only records started services, so the service is created and its command run
        // here by hand.
        Robolectric.buildService(SyncDataFitService::class.java, sync).create().startCommand(0, 1)
        // The day key is the sample's date as yyyy-MM-dd, the form device.days is looked up by.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(yesterday.time)
        val device = HealthSyncStore.devices(ClubServer.data).values.single { it.idUser == account.idUser }
        // Reads while holding the monitor of ClubServer.data, so the check does not interleave
        // with writes made under that same lock.
        until("yesterday's steps sent") { synchronized(ClubServer.data) { device.days[day]?.get("steps")?.asInt } == 4200 }
    }
}
