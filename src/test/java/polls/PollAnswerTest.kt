package polls

import app.common.result.Resource
import app.preferences.SettingsPreferences
import app.repository.LoginRepository
import backend.ClubServer
import backend.Json
import backend.PollStore
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollData
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** A member's polls through the app's PollsRepository: found, answered in full or skipped, and turned off. */
@RunWith(RobolectricTestRunner::class)
class PollAnswerTest {

    private lateinit var account: Account
    private lateinit var repository: PollsRepository

    @Before
    fun setUp() {
        launcher.deviceOnline()
        ClubServer.start()
        ClubServer.reset()
        val koin = GlobalContext.get()
        val login = koin.get<LoginRepository>()
        account = ((runBlocking { login.loginAppList("ana@example.com", "ana12345") } as Resource.Success).data as List<*>)
            .first() as Account
        login.saveLoginData(account)
        val context = RuntimeEnvironment.getApplication()
        repository = PollsRepository(context, koin.get<Retrofit>().create(PollsApi::class.java), SettingsPreferences(context))
        PollStore.of(ClubServer.data, account.idUser).open += Json.parse(
            """{"idPoll":7,"typePoll":1,"infoDetail":null,"questions":[
                {"idQuestion":1,"question":"How was the class?","answers":[{"idAnswer":11,"answer":"Good","type":1,"icon":1}]},
                {"idQuestion":2,"question":"Would you come again?","answers":[{"idAnswer":21,"answer":"Yes","type":1,"icon":1}]}]}"""
        ).asJsonObject
    }

    @After
    fun tearDown() = stopKoin()

    private val polls get() = PollStore.of(ClubServer.data, account.idUser)

    @Test
    fun aPollAnsweredInFullIsSentAndNoLongerOpen() = runBlocking {
        val found = (repository.searchPollActive() as Resource.Success).data as PollData
        assertEquals(listOf(7), found.map { it.idPoll })
        assertEquals(2, found[0].questions.size)

        // One question left unanswered: the server refuses it and the poll stays open.
        val partial = ParamsAnswerPoll(7, listOf(QuestionAndAnswer("Good", 11, 1)))
        assertTrue(repository.answerPoll(partial) is Resource.Failure)
        assertEquals(1, polls.open.size)

        val full = ParamsAnswerPoll(7, listOf(QuestionAndAnswer("Good", 11, 1), QuestionAndAnswer("Yes", 21, 2)))
        assertTrue(repository.answerPoll(full) is Resource.Success)
        assertTrue(polls.open.isEmpty())
        assertEquals(7, polls.answers.single().get("idPoll").asInt)
        assertTrue(((repository.searchPollActive() as Resource.Success).data as PollData).isEmpty())
    }

    @Test
    fun aSkippedPollIsNotAskedAgain() = runBlocking {
        assertTrue(repository.skipPoll(7) is Resource.Success)
        assertEquals(listOf(7), polls.skipped)
        assertTrue(repository.skipPoll(7) is Resource.Failure)
    }

    @Test
    fun aMemberWhoTurnsPollsOffIsAskedNone() = runBlocking {
        assertTrue(repository.changeWantPolls(false) is Resource.Success)
        assertTrue(((repository.searchPollActive() as Resource.Success).data as PollData).isEmpty())
    }
}
