/*
 * Builds the notices and terms view models directly on repositories that reach the local
 * ClubServer through a MemberSession for ana. It runs their coroutine and task classes, then
 * checks the member record on the server and the SettingsPreferences on the device. The server is
 * started and reset before each test and stopped after it, so each test begins from the seeded
 * member. One test stops the server to show that a change it could not take leaves the kept
 * setting as it was.
 */
package account

import android.app.Application
import app.api2.LopdPushApi
import app.api2.NotificationPushApi
import app.common.result.Resource
import app.login.SendTermsResultTask
import app.login.TermsConditionsViewModel
import app.preferences.SettingsPreferences
import app.repository.AcceptLopdRepository
import app.repository.NotificationNoticesSettingsRepository
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import polls.PollsApi
import polls.PollsRepository
import settings.viewmodel.CheckNotificationCoroutine
import settings.viewmodel.CheckWantPollsCoroutine
import settings.viewmodel.NotificationNoticesSettingsViewModel

/** The notices settings and the terms' acceptance reach the server and are kept on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsKeptTest {

    private lateinit var session: MemberSession
    private lateinit var notices: NotificationNoticesSettingsRepository
    /**
     * A getter, so each use builds SettingsPreferences anew on the session's context and reads
     * what is stored at that moment.
     */
    private val settingsPreferences get() = SettingsPreferences(session.context)
    /**
     * Read from the server's data on each use, so the assertions see changes made during the test.
     */
    private val member get() = ClubServer.data.members.first { it.email == "ana@example.com" }

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        notices = NotificationNoticesSettingsRepository(session.context, session.api<NotificationPushApi>(), settingsPreferences, session.loginPreferences)
    }

    @After
    fun tearDown() = ClubServer.stop()

    private fun noticesViewModel() = NotificationNoticesSettingsViewModel(
        session.context, notices, PollsRepository(session.context, session.api<PollsApi>(), settingsPreferences)
    )

    @Test
    fun pushNoticesAndPollsChangeOnTheServerAndAreKept() = runBlocking {
        // The device starts with notices on, so turning them off has to change the stored value.
        settingsPreferences.notificationsEnabled = true
        val viewModel = noticesViewModel()
        viewModel.notificationEnabled = false
        CheckNotificationCoroutine(viewModel, false).execute()
        // An empty success event marks the change as done.
        assertEquals("", viewModel.successEvent.value)
        assertFalse(member.pushNotifications)
        assertFalse(settingsPreferences.notificationsEnabled)

        val polls = viewModel.pollsRepositoryImpl
        // The active polls list is not empty before the member opts out, so the empty list
        // afterwards shows that the server changed.
        assertTrue((polls.searchPollActive() as Resource.Success).data.isNotEmpty())
        CheckWantPollsCoroutine(viewModel, false).execute()
        assertFalse(settingsPreferences.wantPolls)
        // The server asks no more polls of a member who wants none
        assertTrue((polls.searchPollActive() as Resource.Success).data.isEmpty())
    }

    @Test
    fun aChangeTheServerDidNotTakeIsNotKept() = runBlocking {
        val viewModel = noticesViewModel()
        ClubServer.stop()
        CheckWantPollsCoroutine(viewModel, false).execute()
        // wantPolls stays true because the server could not be reached, and the error event holds
        // the connection message.
        assertTrue(settingsPreferences.wantPolls)
        assertEquals(session.context.getString(R.string.msg_remember_connection_status), viewModel.errorEvent.value)
    }

    @Test
    fun acceptingTheTermsRecordsLopdAndNotices() = runBlocking {
        // Both flags are cleared on the server first, so the assertions below can only pass if the
        // task sets them.
        member.acceptedLOPD = false
        member.pushNotifications = false
        val viewModel = TermsConditionsViewModel(
            session.context, session.settingsRepository,
            AcceptLopdRepository(session.context, session.api<LopdPushApi>(), session.loginPreferences), notices
        )
        SendTermsResultTask(viewModel, notificationsEnabled = true, lopdAccepted = true).run()
        // The main looper is idled so that work the task queued on it runs before successState is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(true, viewModel.successState.value)
        assertTrue(member.acceptedLOPD)
        assertTrue(member.pushNotifications)
        assertTrue(settingsPreferences.notificationsEnabled)
    }
}
