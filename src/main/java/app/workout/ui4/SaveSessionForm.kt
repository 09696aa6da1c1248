/*
 * Draws the save form as a stateless layout: the name, photo, favourite flag and picker flag all
 * come from the caller, and every change goes back through a callback or a write to expanded. Top
 * to bottom it shows the toolbar, the title and description texts, the name field, a fixed-height
 * photo area with a camera button, the favourite switch and two buttons. The form keeps no state
 * of its own, so each control changes only after the caller passes the new value back in.
 */
package app.workout.ui4

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import buttons.SecondaryButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R
import ui.components.PlayerTopBar
import ui.components.PrimaryButton
import ui.components.ToolbarConfig
import ui.components.styledTextField

/**
 * The save-to-my-workouts form: the name, the photo (the camera button opens the picker through
 * [expanded]) and the favourite switch. [onDiscard] saves, as in the form's first-commit item;
 * the back arrow and the discard button both leave through [onBackPressed].
 */
@Composable
fun SaveSessionContent(
    onBackPressed: () -> Unit,
    sessionName: String,
    onNameChange: (String) -> Unit,
    imageUri: Uri?,
    expanded: MutableState<Boolean>,
    favourite: Boolean,
    onFavouriteChange: (Boolean) -> Unit,
    onDiscard: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    Column(modifier = Modifier.background(colorResource(R.color.white))) {
        PlayerTopBar(
            config = ToolbarConfig(
                titleText = stringResource(R.string.txt_save_session),
                isBack = true,
                onClickBack = onBackPressed,
                colorComponent = colorResource(R.color.white)
            )
        )
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            text = stringResource(R.string.txt_title_save_session),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(26.dp))
        Text(
            text = stringResource(R.string.txt_description_save_session),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.body2
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Each keystroke goes to onNameChange, and the text shows only what the caller returns as
        // sessionName. The Done key hides the keyboard when a controller exists, since it may be
        // null, and clears focus so the cursor leaves the field.
        styledTextField(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            text = sessionName,
            onValueChange = onNameChange,
            label = { Text(stringResource(R.string.txt_name_session)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            })
        )
        Spacer(modifier = Modifier.height(48.dp))
        // The box has a fixed 206dp height and a gray fill that shows behind the placeholder icon,
        // and it centres whichever content follows.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(206.dp)
                .background(colorResource(R.color.gray)),
            contentAlignment = Alignment.Center
        ) {
            // With no picked image a camera icon is the placeholder; otherwise Coil loads the uri
            // with the current context, and Crop fills the whole box by trimming what overflows.
            if (imageUri == null) {
                Icon(
                    imageVector = Icons.Filled.PhotoCamera,
                    contentDescription = "",
                    modifier = Modifier.size(102.dp),
                    tint = colorResource(R.color.gray_edit_parameters_active)
                )
            } else {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(imageUri).build(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // It is declared after the image, so it draws on top at the bottom-end corner. It only
            // sets expanded to true and never resets it here; the picker is left to whoever reads
            // that state.
            FloatingActionButton(
                onClick = { expanded.value = true },
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 16.dp),
                backgroundColor = colorResource(R.color.corporate_color)
            ) {
                Icon(imageVector = Icons.Filled.PhotoCamera, contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(26.dp))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The switch shows favourite and reports taps through onFavouriteChange; it flips only
            // when the caller passes the new value back.
            Switch(checked = favourite, onCheckedChange = onFavouriteChange)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(R.string.txt_add_favourites), style = MaterialTheme.typography.body2)
        }
        Column(modifier = Modifier.fillMaxWidth().padding(top = 32.dp), verticalArrangement = Arrangement.Center) {
            // It is enabled only when sessionName has a non-whitespace character: "" or "   "
            // disables it, while "Leg day" enables it. A tap calls onDiscard.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = stringResource(R.string.btn_txt_save_edit_super_serie),
                enabled = sessionName.isNotBlank(),
                onClick = onDiscard
            )
            Spacer(modifier = Modifier.height(24.dp))
            // It uses the same onBackPressed as the toolbar arrow, so both leave the form in the
            // same way.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = stringResource(R.string.btn_txt_discard_edit_super_serie),
                onClick = onBackPressed
            )
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
