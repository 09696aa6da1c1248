package questionnaires

import android.os.Looper
import android.view.View
import android.widget.Button
import backend.ClubServer
import backend.Json
import backend.QuestionnaireStore
import com.proyecto.zapopanalcubo.R
import com.zalnerix.questionnaires.ui.activities.InductionFormActivity
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workout.until

/** A new member's induction form: it loads from the club's server, and its button sends the answers there. */
@RunWith(RobolectricTestRunner::class)
class InductionFormScreenTest {




    @Test
    fun theFormLoadsAndItsButtonSendsTheAnswers() {
        val account = signInThroughApp()
        val store = QuestionnaireStore.of(ClubServer.data)
        store.induction = Json.parse(
            """{"id":9,"title":"Induction","blocks":[
                {"id":1,"idQuestionnaire":9,"order":1,"title":"Your goals","translations":[],"questions":[
                    {"id":11,"idBlock":1,"idQuestionType":1,"order":1,"title":"Why do you train?","translations":[],"options":[
                        {"id":111,"order":1,"text":"Health","translations":[]}]}]}]}"""
        ).asJsonObject

        val activity = Robolectric.buildActivity(InductionFormActivity::class.java).setup().get()
        val content = activity.findViewById<View>(R.id.content_form)
        until("the form") { content.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_loading).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_message_induction_form).visibility)

        activity.findViewById<Button>(R.id.btn_create_assistant).performClick()
        until("the answers on the server") { synchronized(ClubServer.data) { account.idUser in store.inductionAnswers } }
    }
}
