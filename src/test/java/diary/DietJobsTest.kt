/*
 * Drives the diet calls through DietRepository against the club's local server, without the app's
 * own setup: the @Before step opens a server session for member 101, sends its token on every
 * request and builds the repository by hand over a Retrofit DietApi. One test checks that before
 * the consent both reading a day and generating a diet fail with code 6006. The other follows the
 * order the server expects: consent, then a rejected and an accepted generation, then reading,
 * ticking and changing the first intake.
 */
package diary

import android.app.Application
import app.common.result.Resource
import app.repository.DietRepository
import backend.ClubServer
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import diet.api.DietApi
import kotlinx.coroutines.runBlocking
import network.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDate

/** The diet through the app's DietRepository, against the club's server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DietJobsTest {

    private lateinit var repository: DietRepository
    private val today = LocalDate.now().toString()
    private val ana = GenerateDiet(gender = 1, birthdate = "12/04/1990", height = 165, weight = 60.0, activity = 2, fitnessGoal = 2, workoutSchedule = 1)

    @Before
    fun setUp() {
        ClubServer.start()
        val data = ClubServer.data
        // The session is opened while holding the shared data's monitor, the same lock other tests
        // take before they change that data.
        val token = synchronized(data) { data.openSession(data.member(101)!!) }
        // Every request gets the session token as the X-accesstoken header, so all calls run as
        // that one member.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-accesstoken", token).build())
        }.build()
        // Retrofit needs a base URL that ends in a slash, which is why the trailing one is there.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${ClubServer.port}/").client(client)
            .addCallAdapterFactory(ErrorCallAdapterFactory(0))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // With @Config(application = Application::class) the app's own Application class does not
        // run, so the repository is built here from the plain Robolectric application instead of
        // being taken from Koin.
        repository = DietRepository(RuntimeEnvironment.getApplication(), retrofit.create(DietApi::class.java))
    }

    /**
     * Throws ClassCastException when the result is not a Failure or its data is not ErrorData,
     * which makes the test fail.
     */
    private fun errorCode(result: Resource<*>) = ((result as Resource.Failure).data as ErrorData).code

    @Test
    fun withoutTheConsentThereIsNoDietAndNoneCanBeGenerated() = runBlocking {
        assertEquals(6006, errorCode(repository.requestMemberDietDay(today, dietPositionParam = null)))
        assertEquals(6006, errorCode(repository.generateDiet(ana)))
    }

    @Test
    fun afterTheConsentADietIsGeneratedFromTheMembersDataAndShown() = runBlocking {
        assertTrue(repository.acceptLOPD() is Resource.Success)
        // With the consent given but nothing generated yet, reading a day fails with 6004 rather
        // than 6006.
        assertEquals(6004, errorCode(repository.requestMemberDietDay(today, dietPositionParam = null)))
        // A height of 40 is rejected with 6002 before a valid request is tried.
        assertEquals(6002, errorCode(repository.generateDiet(ana.copy(height = 40))))

        assertTrue(repository.generateDiet(ana) is Resource.Success)
        val day = ((repository.requestMemberDietDay(today, dietPositionParam = null) as Resource.Success).data as DietViewData).menuDiet!!
        assertEquals(today, day.date)
        // Mifflin-St Jeor for a woman of 60 kg and 165 cm, lightly active (1.375), gaining muscle (1.1)
        val age = java.time.Period.between(LocalDate.of(1990, 4, 12), LocalDate.now()).years
        // 10 × 60 kg gives 600 and 6.25 × 165 cm gives 1031.25. At age 35 this is (600 + 1031.25 −
        // 175 − 161) × 1.375 × 1.1 ≈ 1959.07, and the assertion allows a difference of up to 1.0.
        assertEquals((600 + 1031.25 - 5 * age - 161) * 1.375 * 1.1, day.workoutDiet.kcalsObjetive, 1.0)
        assertEquals(5, day.workoutDiet.intakes.size)
        assertTrue(day.restDiet.kcalsObjetive < day.workoutDiet.kcalsObjetive)

        assertTrue(repository.validateIntake(0, true, isWorkOutSelected = true) is Resource.Success)
        val first = day.workoutDiet.intakes[0]
        // The changed intake keeps the id of the first intake and must come back with a different
        // making.
        val changed = repository.changeIntake(0, isWorkOutSelected = true) as Resource.Success
        assertEquals(first.idIntake, changed.data.idIntake)
        assertTrue(first.making != changed.data.making)
        // Reads the day again, so the tick from the earlier call shows in the validated flag and
        // the completed kcal.
        val again = ((repository.getDietUpdated(0, today) as Resource.Success).data as com.zalnerix.common.entities.api.diet.Diet)
        assertTrue(again.intakes[0].isValidated)
        assertTrue(again.kcalsCompleted > 0)
    }
}
