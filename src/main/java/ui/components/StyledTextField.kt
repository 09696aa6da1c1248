/*
 * Wraps OutlinedTextField with a fixed Roboto text style and a colour set that turns red when
 * isError is true. Every other parameter is passed through unchanged, so the caller controls the
 * value, state and keyboard behaviour.
 */
package ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.proyecto.zapopanalcubo.R
import app.ui.theme.RobotoFonts
import androidx.compose.ui.res.colorResource

/**
 * The field is controlled: it always displays text, so onValueChange must feed new input back into
 * text or typing shows no change.
 */
@Composable
fun styledTextField(
    modifier: Modifier = Modifier,
    text: String,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    isError: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    label: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // The font size reuses the dimension's numeric value as sp, so a 16dp resource becomes 16sp.
    val textStyle = TextStyle(
        fontSize = dimensionResource(R.dimen.text_edittext_size).value.sp,
        fontFamily = RobotoFonts.regularFontFamily
    )

    // The focused border turns red on error. The unfocused border follows textColor, which
    // switches the same way.
    val borderColor = if (isError) {
        colorResource(R.color.status_red)
    } else {
        colorResource(R.color.text_gray_2)
    }
    val textColor = if (isError) {
        colorResource(R.color.status_red)
    } else {
        colorResource(R.color.text_gray_2)
    }

    val textColor2 = colorResource(R.color.text_gray_2)
    val mainTextColor = colorResource(R.color.text_gray_1)
    // The focused label takes this colour and the unfocused label takes trailingIconColor. Both
    // become text_red on error.
    val placeholderColor = if (isError) {
        colorResource(R.color.text_red)
    } else {
        colorResource(R.color.text_gray_2)
    }
    val trailingIconColor = colorResource(
        if (isError) R.color.text_red else R.color.text_gray_2
    )

    val colors =
        TextFieldDefaults.outlinedTextFieldColors(
            textColor = mainTextColor,
            cursorColor = textColor2,
            focusedBorderColor = borderColor,
            unfocusedBorderColor = textColor,
            focusedLabelColor = placeholderColor,
            unfocusedLabelColor = trailingIconColor
        )

    // With singleLine at its default of true, the field shows one line whatever maxLines is set
    // to.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = singleLine,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        label = label,
        trailingIcon = trailingIcon,
        colors = colors,
        maxLines = maxLines,
        readOnly = readOnly,
        keyboardActions = keyboardActions
    )
}
