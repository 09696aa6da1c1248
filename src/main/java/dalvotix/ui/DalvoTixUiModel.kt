package dalvotix.ui

import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

/** What a DalvoTix item's details screen shows of its validation. */
sealed class DalvoTixUiModel {
    object Loading : DalvoTixUiModel()

    object Empty : DalvoTixUiModel()

    /** The answer to a validation: whether it was accepted, with the message to show. */
    data class ValidationResult(val valid: Boolean, val message: String, val result: LevelResultScreen) : DalvoTixUiModel()

    /** Whether the validate button may be pressed; [message] replaces its text while it may not. */
    data class UpdateButtonStateValidation(val isEnable: Boolean, val message: String = "") : DalvoTixUiModel()
}

/** The program a member validates as done. */
data class DalvoTix(val idProgram: Int, val category: String?)
