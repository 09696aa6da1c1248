/*
 * Renders a full-width outlined search field with a search icon and a gray caption placeholder,
 * and shows a caption line with searchBy below it. The field is controlled: it displays searchText
 * and reports each edit through onSearchTextChanged, so the caller must pass the new text back in
 * for it to appear. Pressing Done on the keyboard hides the soft keyboard and clears focus.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    searchBy: String,
    searchText: String,
    textHint: String,
    onSearchTextChanged: (String) ->Unit,
    enabled: Boolean = false,
){
    // This may be null when no software keyboard controller is available, hence the safe call in
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager  = LocalFocusManager.current

    Column(
        modifier = modifier
    ){
        // enabled defaults to false, so unless the caller passes true the field is shown but takes
        // no input or focus.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = searchText,
            enabled= enabled,
            onValueChange = { onSearchTextChanged(it) },
            placeholder = {
                Text(
                    text = textHint,
                    style = MaterialTheme.typography.caption.copy(
                        color = colorResource(R.color.text_light_gray)
                    )
                )
            },
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus(true)
                }
            )

        )
        // The 24 dp start inset and 16 dp bottom padding place the searchBy caption under the
        // field and give the component its bottom spacing.
        Text(
            text = searchBy,
            modifier = Modifier.padding(start = 24.dp, bottom = 16.dp),
            style =  MaterialTheme.typography.caption

        )
    }
}
