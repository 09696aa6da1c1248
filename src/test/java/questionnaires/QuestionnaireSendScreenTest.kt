/*
 * Runs the whole send path on screen. A one-question form is put under id 5 in the test server's
 * QuestionnaireStore, the questionnaire list activity starts, its only row is tapped, and the
 * form's radio button and finish button are used by finding views in the window. Every lookup goes
 * through views(), which lays out the decor view again, because the pager binds pages only on
 * layout. The result is read from the server's stored answers for the member and questionnaire 5.
 */
package questionnaires

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import backend.ClubServer
import backend.Json
import backend.QuestionnaireStore
import com.proyecto.zapopanalcubo.R
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import workout.until

/** A member opens a questionnaire from the list, answers it on its page and sends it with the finish button. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireSendScreenTest {

    /**
     * Depth-first list of a view and all its descendants.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The screen's views once laid out (the pager binds its pages on layout). */
    private fun android.app.Activity.views(): List<View> = window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }.all()

    @Test
    fun aQuestionnaireIsAnsweredOnItsPageAndSentWithTheFinishButton() {
        launcher.deviceOnline()
        val account = signInThroughApp()
        // Put under key 5, this form takes the place of the seeded questionnaire at that key, so
        // the list waits for one row, not two.
        QuestionnaireStore.of(ClubServer.data).forms[5] = Json.parse(
            """{"id":5,"title":"Health","blocks":[{"id":1,"idQuestionnaire":5,"order":1,"title":"About you","translations":[],"questions":[
                {"id":11,"idBlock":1,"idQuestionType":1,"order":1,"title":"Do you smoke?","translations":[],"options":[
                    {"id":111,"order":1,"text":"Yes","translations":[]},{"id":112,"order":2,"text":"No","translations":[]}]}]}]}"""
        ).asJsonObject

        val activity = Robolectric.buildActivity(QuestionnairesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_questionnaires)
        until("the questionnaires") { (list.adapter?.itemCount ?: 0) == 1 }
        // Layout creates the row's view holder so that the tap can reach it.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        until("the form") { activity.views().any { it is RadioButton && it.text.toString() == "No" } }
        val finish = activity.findViewById<Button>(R.id.btn_next_form)
        // One page: its button finishes, once the question is answered.
        assertEquals(activity.getString(R.string.txt_questionnaire_finish), finish.text.toString())
        // Disabled while the only question has no answer.
        assertFalse(finish.isEnabled)
        activity.views().first { it is RadioButton && it.text.toString() == "No" }.performClick()
        // The button is awaited rather than checked at once, since it turns on after the click.
        until("the finish button enabled") { finish.isEnabled }
        finish.performClick()
        // The store is read while holding ClubServer.data's monitor, since the server writes it
        // from its own thread.
        until("the answers on the server") { synchronized(ClubServer.data) { QuestionnaireStore.of(ClubServer.data).answers[account.idUser to 5] != null } }
        val sent = QuestionnaireStore.of(ClubServer.data).answers[account.idUser to 5]!!.getAsJsonArray("answers")
        // single fails unless exactly one answer was sent; No is option 112.
        assertEquals(112, sent.single().asJsonObject.get("idOption").asInt)
    }
}
