/*
 * Exercises QuestionnaireViewModel without any views. setUp builds it over a
 * QuestionnaireRepository made from Koin's Retrofit, login and settings objects, and puts a
 * two-block form under id 5 in the test server's QuestionnaireStore. The tests load that form, set
 * each question's result list directly, fire the check receiver to read whether sending is
 * allowed, and save. They then read back both the server's stored answers and the form as a second
 * view model loads it again. A questionnaire id with no form covers the failing load.
 */
package questionnaires

import app.induction.QuestionnaireCheckReceiver
import app.induction.QuestionnaireViewModel
import app.induction.requestQuestionnaireCoroutine
import app.induction.saveFormCoroutine
import app.questionnaire3.QuestionnaireRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import backend.ClubServer
import backend.Json
import backend.QuestionnaireStore
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import forms.QuestionnaireApi
import kotlinx.coroutines.runBlocking
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** A member picks a questionnaire, answers every question (the app checks that) and sends it; opened again it shows the answers. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireAnswerTest {

    private lateinit var account: Account
    private lateinit var viewModel: QuestionnaireViewModel

    @Before
    fun setUp() {
        account = signInThroughApp()
        val koin = GlobalContext.get()
        val login = koin.get<LoginRepository>()
        val settings = koin.get<SettingsRepository>()
        // Built by hand from the Koin Retrofit, LoginRepository and SettingsRepository; the second
        // view model in the first test reuses this same repository.
        val repository = QuestionnaireRepository(
            RuntimeEnvironment.getApplication(), koin.get<Retrofit>().create(QuestionnaireApi::class.java), login, settings
        )
        viewModel = QuestionnaireViewModel(repository)
        // Blocks and questions come in any order; the form shows them by their order.
        QuestionnaireStore.of(ClubServer.data).forms[5] = Json.parse(
            """{"id":5,"title":"Health","blocks":[
                {"id":2,"idQuestionnaire":5,"order":2,"title":"Habits","translations":[],"questions":[
                    {"id":21,"idBlock":2,"idQuestionType":2,"order":1,"title":"Which sports?","translations":[],"options":[
                        {"id":211,"order":1,"text":"Running","translations":[]},{"id":212,"order":2,"text":"Swimming","translations":[]}]}]},
                {"id":1,"idQuestionnaire":5,"order":1,"title":"About you","translations":[],"questions":[
                    {"id":12,"idBlock":1,"idQuestionType":4,"order":2,"title":null,"translations":[{"codeLanguage":"en","text":"Anything else?"}],"options":[
                        {"id":121,"order":1,"text":null,"translations":[{"codeLanguage":"en","text":"Comment"}]}]},
                    {"id":11,"idBlock":1,"idQuestionType":1,"order":1,"title":"Do you smoke?","translations":[],"options":[
                        {"id":111,"order":1,"text":"Yes","translations":[]},{"id":112,"order":2,"text":"No","translations":[]}]}]}]}"""
        ).asJsonObject
    }

    /**
     * Fires the check receiver with a null intent and returns the questionsValid it leaves.
     */
    private fun checkAnswers(): Boolean? {
        viewModel.checkReceiver.onReceive(RuntimeEnvironment.getApplication(), null)
        return viewModel.questionsValid.value
    }

    @Test
    fun aQuestionnaireAnsweredInFullIsSentAndShowsItsAnswersWhenOpenedAgain() = runBlocking {
        viewModel.requestQuestionnaireCoroutine(false, viewModel, 5)
        val form = viewModel.formState.value!!
        // Block 2 comes first in the JSON, but pages follow order: About you (order 1), then
        // Habits (order 2).
        assertEquals(listOf("About you", "Habits"), form.pages.map { it.title })
        // Question 12 has a null title, so its English translation Anything else? is shown, and it
        // sorts after question 11 by its order.
        assertEquals(listOf("Do you smoke?", "Anything else?"), form.pages[0].questions.map { it.title })
        // The option's text is null too, so its translation is shown.
        assertEquals(listOf("Comment"), form.pages[0].questions[1].options.map { it.text })

        // Every question needs an answer before the form can be sent.
        assertEquals(false, checkAnswers())
        // Destructures the first page's two questions in shown order: the yes/no one, then the
        // free-text one.
        val (smoke, comment) = form.pages[0].questions
        // A result is a list of FormResponse, option id first and question id second; setting it
        // answers the question without any view.
        smoke.result = arrayListOf(FormMapper.FormResponse(112, smoke.idQuestion))
        comment.result = arrayListOf(FormMapper.FormResponse(121, comment.idQuestion, comment = FormMapper.CommentResponse("Knee injury")))
        // Still false, because the sports question on page 2 has no result yet.
        assertEquals(false, checkAnswers())
        val sports = form.pages[1].questions[0]
        // Two options of the same question, as a multiple-choice answer holds.
        sports.result = arrayListOf(FormMapper.FormResponse(211, sports.idQuestion), FormMapper.FormResponse(212, sports.idQuestion))
        assertEquals(true, checkAnswers())

        viewModel.saveFormCoroutine(viewModel, 5)
        assertEquals(true, viewModel.formSent.value)
        val sent = QuestionnaireStore.of(ClubServer.data).answers[account.idUser to 5]!!
        assertEquals(account.idUser, sent.get("idMember").asInt)
        // The sent options come in page and question order, from 112 to 212.
        assertEquals(listOf(112, 121, 211, 212), sent.getAsJsonArray("answers").map { it.asJsonObject.get("idOption").asInt })

        // Opened again to modify: the sent answers are on their questions and the form counts as completed.
        val again = QuestionnaireViewModel(viewModel.questionnaireRepository)
        // true loads the form for modifying, and the results checked below come from the answers
        // already sent.
        again.requestQuestionnaireCoroutine(true, again, 5)
        val answered = again.formState.value!!
        assertTrue(answered.isCompleted)
        // Each question's result, in page and question order, holds the option ids that were sent.
        assertEquals(listOf(listOf(112), listOf(121), listOf(211, 212)),
            answered.pages.flatMap { it.questions }.map { q -> q.result!!.map { it.idOption } })
    }

    @Test
    fun aQuestionnaireThatCannotBeLoadedGivesNoForm() = runBlocking {
        // No form has id 99 in the store, so the load fails.
        viewModel.requestQuestionnaireCoroutine(false, viewModel, 99)
        // On failure formState stays null rather than holding an empty form.
        assertEquals(null, viewModel.formState.value)
        assertFalse(QuestionnaireStore.of(ClubServer.data).answers.containsKey(account.idUser to 99))
    }
}
