/*
 * Shared IntentFilter that matches the questionnaire finish-button activation broadcast action.
 */
package app.questionnaire2

import android.content.IntentFilter

object QuestionnaireIntents {
    val activateButtonFinishFilter = IntentFilter("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH")
}
