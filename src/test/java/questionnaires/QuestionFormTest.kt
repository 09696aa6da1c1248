/*
 * Renders a questionnaire's pages as real views, answers them by tapping, then checks what the
 * test server stored. setUp signs in and builds a QuestionnaireViewModel over a
 * QuestionnaireRepository wired with the Retrofit, login and settings objects from Koin. Each test
 * loads form 5 with requestQuestionnaireCoroutine and binds its pages through pages(). It then
 * clicks views found by text or hint, asks answersValid whether the form may be sent, and saves
 * with saveFormCoroutine. Results are read from QuestionnaireStore under the key of member id and
 * questionnaire id.
 */
package questionnaires

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forms.FormPagesAdapter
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

/** The questionnaire's pages as the member answers them: a radio, a free text, checkboxes and a checkbox with a comment. */
@RunWith(RobolectricTestRunner::class)
class QuestionFormTest {

    /**
     * A getter, so each use reads the application Robolectric holds for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var account: Account
    private lateinit var viewModel: QuestionnaireViewModel

    @Before
    fun setUp() {
        account = signInThroughApp()
        val koin = GlobalContext.get()
        val login = koin.get<LoginRepository>()
        val settings = koin.get<SettingsRepository>()
        viewModel = QuestionnaireViewModel(QuestionnaireRepository(
            context, koin.get<Retrofit>().create(QuestionnaireApi::class.java), login, settings
        ))
    }

    /**
     * Depth-first list of a view and all its descendants, the view itself first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * single throws when no view of type T, or more than one, has this exact text, so a label
     * shared by two questions would fail the lookup.
     */
    private inline fun <reified T : TextView> View.withText(text: String) = all().filterIsInstance<T>().single { it.text.toString() == text }

    private inline fun <reified T : TextView> View.withHint(hint: String) = all().filterIsInstance<T>().single { it.hint?.toString() == hint }

    /**
     * Fires the view model's check receiver by hand with a null intent, then returns the validity
     * it left in questionsValid; the result is null while that holds no value.
     */
    private fun answersValid(): Boolean? {
        viewModel.checkReceiver.onReceive(context, null)
        return viewModel.questionsValid.value
    }

    /** The loaded form's pages, laid out as the screen would, which binds them and their questions. */
    private fun pages(): RecyclerView = RecyclerView(context).apply {
        // formState must already hold a loaded form; the !! throws if loading failed.
        adapter = FormPagesAdapter(viewModel.formState.value!!, false)
        repeat(3) {
            // Width is fixed at 1080 px and height left unspecified, and the layout then uses
            // whatever height the measure gave.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, 1080, measuredHeight)
        }
    }

    @Test
    fun everyKindOfQuestionIsAnsweredOnItsPageAndTheFormIsSent() = runBlocking {
        // false opens the form for a first answer; 5 is the questionnaire id.
        viewModel.requestQuestionnaireCoroutine(false, viewModel, 5)
        val pages = pages()

        pages.withText<RadioButton>("Sí").performClick()
        pages.withText<RadioButton>("No").performClick()
        // Radio options of one question exclude each other, so ticking No clears Sí.
        assertFalse(pages.withText<RadioButton>("Sí").isChecked)
        pages.withHint<EditText>("Comentario").setText("Knee surgery last year")
        // Checkbox options of one question can be ticked together, and each becomes its own
        // answer.
        pages.withText<CheckBox>("Correr").performClick()
        pages.withText<CheckBox>("Nadar").performClick()
        // The injury's comment opens only once its box is ticked; an empty comment is no answer.
        val knee = pages.withText<CheckBox>("Rodilla")
        val kneeComment = (knee.parent as ViewGroup).all().filterIsInstance<EditText>().single()
        assertFalse(kneeComment.isEnabled)
        knee.performClick()
        assertTrue(kneeComment.isEnabled)
        assertEquals(false, answersValid())
        kneeComment.setText("Left knee")
        assertEquals(true, answersValid())

        viewModel.saveFormCoroutine(viewModel, 5)
        // formSent turns true once the save went through.
        assertEquals(true, viewModel.formSent.value)
        val sent = QuestionnaireStore.of(ClubServer.data).answers[account.idUser to 5]!!.getAsJsonArray("answers").map { it.asJsonObject }
        // One entry per picked option: No 112, the free text 121, Correr 211, Nadar 212 and
        // Rodilla 221, so index 1 holds the free text and index 4 the knee with its comment.
        assertEquals(listOf(112, 121, 211, 212, 221), sent.map { it.get("idOption").asInt })
        assertEquals("Knee surgery last year", sent[1].getAsJsonObject("comment").get("text").asString)
        assertEquals("Left knee", sent[4].getAsJsonObject("comment").get("text").asString)
    }

    @Test
    fun anAnswerChangedInASentFormReplacesTheSavedOne() = runBlocking {
        // Builds one saved answer as the store holds it; a null comment is written as JSON null.
        fun answer(option: Int, question: Int, comment: String? = null) =
            """{"idOption":$option,"idQuestion":$question,"isDeleted":false,"comment":${comment?.let { "{\"text\":\"$it\"}" }},"id":0,"idMemberQuestionnaire":0}"""
        // Seeds a sent form: Sí (111), the free text with None, Correr (211) and Rodilla (221)
        // with its comment.
        QuestionnaireStore.of(ClubServer.data).answers[account.idUser to 5] = Json.parse("""{"id":0,"idSport":5,"idMember":${account.idUser},"answers":[
            ${answer(111, 11)},${answer(121, 12, "None")},${answer(211, 21)},${answer(221, 22, "Left knee")}]}""").asJsonObject

        // Opened again to modify, the smoker now answers No, and sends the form.
        viewModel.requestQuestionnaireCoroutine(true, viewModel, 5)
        val pages = pages()
        // The saved option picked again is still an answer; a question with every box unticked has none.
        pages.withText<RadioButton>("Sí").performClick()
        assertEquals(true, answersValid())
        // Correr was the only saved box of its question, so unticking it leaves that question
        // unanswered.
        pages.withText<CheckBox>("Correr").performClick()
        assertEquals(false, answersValid())
        pages.withText<CheckBox>("Correr").performClick()
        pages.withText<RadioButton>("No").performClick()
        viewModel.saveFormCoroutine(viewModel, 5)
        assertEquals(true, viewModel.formSent.value)
        val saved = QuestionnaireStore.of(ClubServer.data).answers[account.idUser to 5]!!.getAsJsonArray("answers").map { it.asJsonObject.get("idOption").asInt }
        // Sorted, since only the set of options is checked: 111 is gone, 112 took its place, and
        // the other three stay.
        assertEquals(listOf(112, 121, 211, 221), saved.sorted())
    }
}
