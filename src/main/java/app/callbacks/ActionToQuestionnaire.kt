package app.callbacks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem

/** Opens one questionnaire from the list; QuestionnaireArgs reads it back under "questionnaire". */
data class ActionToQuestionnaire(val questionnaire: StateQuestionnaireItem) : NavDirections {
    override val actionId = R.id.action_to_questionnaire_fragment
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("questionnaire", questionnaire) }
}
