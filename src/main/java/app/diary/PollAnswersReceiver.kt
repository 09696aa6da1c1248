/*
 * Listens for the poll-check broadcast and updates the completion state of the given PollAdapter.
 */
package app.diary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

class PollAnswersReceiver(
    val adapter: PollAdapter
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with any other action are ignored. A matching intent without a POLL_ANSWERS
        // extra resets completion to false.
        if (intent?.action == "com.Zaltalin.TgApp.CHECK_POLL") {
            val answers = intent.getParcelableExtra<QuestionAndAnswer>("POLL_ANSWERS")
            if(answers != null){
                // Stores or replaces the answer for its question id, then checks that every
                // question in the poll has an entry. An empty question list therefore counts as
                // complete.
                this.adapter.answersByQuestionId.put(answers.idQuestion, answers)
                var allAnswersAreComplete = true
                val questions = this.adapter.resultPollData.pollDataItem.questions
                for(question in questions){
                    val answerByQuestion = this.adapter.answersByQuestionId[question.idQuestion]
                    if(answerByQuestion == null){
                        allAnswersAreComplete = false
                    }
                }
                this.adapter.answersComplete.set(allAnswersAreComplete)
                // The footer, once created, is enabled or disabled to match.
                this.adapter.callback?.setEnabled(this.adapter.answersComplete.get())
            }else{
                this.adapter.answersComplete.set(false)
                this.adapter.callback?.setEnabled(this.adapter.answersComplete.get())
            }

        }
    }
}
