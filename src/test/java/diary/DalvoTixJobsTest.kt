/*
 * Exercises the on-demand video view models against the local club server over real HTTP, with no
 * screens involved. Before each test, setUp starts the server, opens a session for a stored member
 * and builds a Retrofit client that stamps that session's token on every request. list() and
 * virtual() build the view models' repositories from that client. Each test fires a request, then
 * await runs the main looper until the LiveData holds a value, and the test asserts on that value.
 */
package diary

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.api2.AlreLiaApi
import app.api2.LoginApi
import app.dalvotix.viewmodel.DalvoTixDetailsViewModel
import app.dalvotix.viewmodel.DalvoTixViewModel
import app.preferences.AccountsPreferences
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.TokenListPreferences
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.VirtualRepository
import backend.ClubServer
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * DalvoTix, the on-demand videos, through the view models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalvoTixJobsTest {

    /**
     * Rebuilt in every setUp, so each test gets a client bound to the port and token of that run.
     */
    private lateinit var retrofit: Retrofit
    /**
     * A getter, so each read returns the Robolectric application of the current test rather than
     * one captured when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ClubServer.start()
        val data = ClubServer.data
        // The session is opened while holding the data's lock, which other tests also take before
        // changing server data; the !! fails setUp at once if member 101 is absent.
        val token = synchronized(data) { data.openSession(data.member(101)!!) }
        // Every call made through this client carries the token in the X-accesstoken header, so
        // the repositories act as that member without a sign-in step.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-accesstoken", token).build())
        }.build()
        // The port is read after ClubServer.start() has run above.
        retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${ClubServer.port}/").client(client)
            .addCallAdapterFactory(ErrorCallAdapterFactory(0))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Polls rather than observes: each pass runs the main looper's queued tasks so posted values
     * land, then returns the first non-null value. A LiveData whose only value is null never
     * counts as arrived and ends in the AssertionError after ten seconds.
     */
    private fun <T> await(live: LiveData<T>): T {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            // Gives the network threads time to answer between looper passes.
            Thread.sleep(10)
        }
        throw AssertionError("no value came")
    }

    private fun list(): DalvoTixViewModel {
        val login = LoginRepository(
            context, retrofit.create(LoginApi::class.java), TokenListPreferences(context), LoginPreferences(context), AccountsPreferences(context)
        )
        return DalvoTixViewModel(login, CentersRepository(context, CenterPreferences(context), LoginPreferences(context)), virtual())
    }

    private fun virtual() = VirtualRepository(context, retrofit.create(AlreLiaApi::class.java))

    @Test
    fun theListShowsTheVideosByCategory() {
        val vm = list()
        vm.requestDalvoTix()
        val categories = await(vm.categoriesLiveData)
        // Order is checked as well as names: Yoga must come before Cardio.
        assertEquals(listOf("Yoga", "Cardio"), categories.map { it.title })
        val video = categories[0].videos[0]
        assertEquals("Yoga | Saludo al sol", video.title)
        assertFalse(video.isValidated)
    }

    @Test
    fun markingAVideoThatDoesNotExistShowsTheError() {
        val details = DalvoTixDetailsViewModel(virtual())
        details.setAlreLiaValidated(999)
        val state = await(details.uiState)
        assertTrue(state.first)
        assertTrue(state.second.error)
    }
}
