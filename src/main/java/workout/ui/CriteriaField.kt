/*
 * Renders a full-width styled text field. Each edit is normalized so blank text becomes null, then
 * passed with the criteria pair to validateCriteriaInput, which reports back through
 * onChangeValue.
 */
package workout.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import validation.validateCriteriaInput
import ui.components.styledTextField
import androidx.compose.foundation.layout.fillMaxWidth

object CriteriaField {
	@JvmStatic
	@Composable
	fun render(
		modifier: Modifier = Modifier,
		text: String?,
		label: Int,
		visible: Boolean = false,
		dataInputCriteria: Pair<Int, KeyboardType>,
		onChangeValue: (Pair<Boolean, String>) -> Unit
	) {
		// Layout modifier: full width
		val fieldModifier = modifier.fillMaxWidth()
		// A null text shows as an empty field.
		val value = text ?: ""
		// visible is passed as enabled, and the pair's second part sets the keyboard type. A blank
		// edit such as "  " reaches validation as null.
		styledTextField(
			modifier = fieldModifier,
			onValueChange = { value ->
				val processedValue = if (value.isBlank()) null else value
				validateCriteriaInput(dataInputCriteria, processedValue, onChangeValue)
			},
			text = value,
			enabled = visible,
			label = { Text(stringResource(label)) },
			keyboardOptions = KeyboardOptions(keyboardType = dataInputCriteria.second)
		)
	}
}
