/*
 * Turns the Bundle written for the questionnaire screen back into its typed argument, failing when
 * the entry is absent.
 */
package app.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem

/** Arguments of the questionnaire screen: the questionnaire ActionToQuestionnaire put under "questionnaire". */
class QuestionnaireArgs(@JvmField val questionnaire: StateQuestionnaireItem) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionnaireArgs {
            bundle.classLoader = QuestionnaireArgs::class.java.classLoader
            // Absent or null entries reach the elvis and throw IllegalArgumentException; an entry
            // of another type fails the cast instead.
            val questionnaire = bundle.getSerializable("questionnaire") as StateQuestionnaireItem?
                ?: throw IllegalArgumentException("Required argument \"questionnaire\" is missing or null")
            return QuestionnaireArgs(questionnaire)
        }
    }
}
