/*
 * Builds the save-session screen as a single lazy-list item. It is a white column holding a top
 * bar, a heading and description, a name field, an image area with a floating button, a favourites
 * switch and two buttons. All data comes in through the constructor. The name and favourite flag
 * are shown and reported back through onNameChange and onFavouriteChange. The floating button's
 * action is built from expandedState.
 */
package app.workout.ui4

import a0.switchColors
import ad.SecondaryButton
import android.content.Context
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R
import ui.components.PlayerTopBar
import ui.components.StyledTextField
import ui.components.ToolbarConfig

/**
 * changedFlags holds Compose change bits from the enclosing composable. Only a shifted slice of
 * them is passed on, to the save-labelled button call.
 */
class SaveSessionContent(
    val onSave: () -> Unit,
    val sessionName: String,
    val onNameChange: (String) -> Unit,
    val changedFlags: Int,
    val textInputManager: androidx.compose.ui.platform.i2_2,
    val focusRequester: w0.i_2,
    val imageUri: Uri?,
    val expandedState: MutableState<Boolean>,
    val favourite: Boolean,
    val onFavouriteChange: (Boolean) -> Unit,
    val onDiscard: () -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke( item: LazyItemScope, composer: Composer, int: Int) {
        // Compose's skip check on the incoming flags: when it matches and the composer is
        // skipping, the previously emitted column is kept.
        if ((int and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(
                modifier = androidx.compose.ui.Modifier
                    .background(
                        colorResource(
                            R.color.white
                        )
                    )
            ) {
                // The back arrow calls onSave, the same callback the discard-labelled button uses
                // below.
                PlayerTopBar(
                    config = ToolbarConfig(
                        titleText = stringResource(R.string.txt_save_session),
                        isBack = true,
                        onClickBack = onSave,
                        colorComponent = colorResource(R.color.white)
                    )
                )
                Spacer(modifier = androidx.compose.ui.Modifier.height(36.dp))
                Text(
                    text = stringResource(R.string.txt_title_save_session),
                    modifier = androidx.compose.ui.Modifier.padding(horizontal = 16.dp),
                    style = androidx.compose.ui.platform.i1_2.G(composer)
                )
                Spacer(modifier = androidx.compose.ui.Modifier.height(26.dp))
                Text(
                    text = stringResource(R.string.txt_description_save_session),
                    modifier = androidx.compose.ui.Modifier.padding(horizontal = 16.dp),
                    style = androidx.compose.ui.platform.i1_2.q(composer)
                )
                Spacer(modifier = androidx.compose.ui.Modifier.height(32.dp))
                // The field shows sessionName and reports each edit through onNameChange. The
                // keyboard shows a Done action, which runs KeyboardDoneAction built from the
                // text-input manager and the focus requester.
                StyledTextField(
                    modifier = androidx.compose.ui.Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    value = sessionName,
                    onValueChange = onNameChange,
                    label = SaveSessionSingletons.labelContent,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = KeyboardDoneAction(textInputManager, focusRequester))
                )
                Spacer(modifier = androidx.compose.ui.Modifier.height(48.dp))
                // The box is a fixed 206 dp high, so the layout keeps the same height with or
                // without a picture.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(206.dp)
                        .background(colorResource(R.color.gray)),
                    contentAlignment = Alignment.Center
                ) {
                    // With no imageUri, a 102 dp camera icon is centred. Otherwise Coil loads the
                    // URI and crops the image to fill the box.
                    if (imageUri == null)
                        Icon(
                            imageVector = Icons.Filled.PhotoCamera,
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier.size(102.dp),
                            tint = colorResource(R.color.gray_edit_parameters_active)
                        )
                    else {
                        // ImageRequest.Builder needs an Android Context, taken here from the
                        // composition.
                        val context: Context = LocalContext.current
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(imageUri).build(),
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // remember keyed on expandedState keeps the same click action across
                    // recompositions until a different state object is passed in. Because the
                    // button is the last child of the Box, it is drawn over the icon or image,
                    // anchored at the bottom-end corner.
                    FloatingActionButton(
                        onClick = remember(expandedState) { ExpandedStateAction(expandedState) },
                        modifier = androidx.compose.ui.Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 16.dp, bottom = 16.dp),
                        backgroundColor = colorResource(R.color.corporate_color),
                        content = SaveSessionSingletons.fabContent
                    )
                }
                Spacer(modifier = androidx.compose.ui.Modifier.height(26.dp))
                Row(
                    modifier = androidx.compose.ui.Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The switch shows favourite. Toggling it only calls onFavouriteChange, so its
                    // position moves only when the caller passes a new value.
                    Switch(
                        checked = favourite,
                        onCheckedChange = onFavouriteChange,
                        colors = switchColors()
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.txt_add_favourites),
                        style = androidx.compose.ui.platform.i1_2.q(composer)
                    )
                }

                Column(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The caller's change bits are shifted right by 6, masked with 0x1c00 and
                    // combined with 0x180 before being passed on. This save-labelled call receives
                    // onDiscard as its action and sessionName.isNotBlank(), which is false for an
                    // empty or whitespace-only name such as "  ".
                    androidx.compose.ui.platform.i1_2.D(
                        changedFlags shr 6 and 0x1c00 or 0x180,
                        0,
                        composer,
                        androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        stringResource(R.string.btn_txt_save_edit_super_serie),
                        onDiscard,
                        sessionName.isNotBlank()
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
                    // The discard-labelled button calls onSave, like the back arrow.
                    SecondaryButton(
                        text = stringResource(R.string.btn_txt_discard_edit_super_serie),
                        onClick = onSave
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.height(48.dp))
                }
            }
        }
    }
}
