package training

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api2.LoginApi
import app.api2.SettingsApi
import app.calendar.CalendarAdapter
import app.calendar.viewmodel.CalendarViewModel
import app.common.result.Resource
import app.navigation2.CalendarTabFragment
import app.preferences.AccountsPreferences
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import app.preferences.SettingsPreferences
import app.preferences.TokenListPreferences
import app.repository.LoginRepository
import app.repository.SettingsRepository
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import kotlinx.coroutines.runBlocking
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.training.CalendarRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDate

/** The calendar tab: the month with its days, and a day's logged activity, from the club's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarTabTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var calendar: CalendarRepository

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        val data = ClubServer.data
        val token = synchronized(data) { data.openSession(data.member(101)!!) }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-accesstoken", token).header("X-idcenter", "1").build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${ClubServer.port}/").client(client)
            .addCallAdapterFactory(ErrorCallAdapterFactory(0))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val loginPreferences = LoginPreferences(context).apply { idUser = 101 }
        CenterPreferences(context).centerId = 1
        val login = LoginRepository(context, retrofit.create(LoginApi::class.java), TokenListPreferences(context), loginPreferences, AccountsPreferences(context))
        val settings = SettingsRepository(context, retrofit.create(SettingsApi::class.java), SettingsPreferences(context), loginPreferences, CenterPreferences(context))
        runBlocking { settings.saveSettings((settings.fetchSettings() as Resource.Success).data as SettingsData) }
        calendar = CalendarRepository(context, login, retrofit.create(training.CalendarApi::class.java))
        startKoin {
            modules(module {
                single<Context> { context }
                single { settings }
                single { calendar }
                viewModel { CalendarViewModel(get(), get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMonthShowsItsDaysAndADayShowsTheActivityLoggedOnIt() {
        val today = LocalDate.now().toString()
        runBlocking { calendar.registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(idActivity = 201, datePerformed = "${today}T10:00:00Z", duration = 900)) }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CalendarTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_workouts)
        idleUntil { list.adapter != null }

        val adapter = list.adapter as CalendarAdapter
        assertEquals(3, adapter.itemCount) // month header, the empty-day row and the log button
        assertTrue(texts(list).any { it.contains(LocalDate.now().year.toString()) })

        fragment.onDayClicked(today)
        idleUntil { texts(list).contains("Cinta de correr") }
        assertTrue(texts(list).contains("Cinta de correr"))
    }
}
