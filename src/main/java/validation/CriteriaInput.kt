package validation

import android.text.InputType
import androidx.compose.ui.text.input.KeyboardType

/**
 * Checks a typed value against its rule (maximum length, keyboard type) and reports
 * (isError, text): an error when the text is longer than the maximum or, for a number keyboard,
 * holds more than digits and one decimal separator.
 */
fun validateCriteriaInput(
    criteria: Pair<Int, KeyboardType>,
    value: String?,
    onChangeValue: (Pair<Boolean, String>) -> Unit
) {
    val text = value ?: ""
    val numeric = criteria.second.inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_NUMBER
    val wellFormed = !numeric || text.replaceFirst(Regex("[.,]"), "").all { it.isDigit() }
    onChangeValue((text.length > criteria.first || !wellFormed) to text)
}
