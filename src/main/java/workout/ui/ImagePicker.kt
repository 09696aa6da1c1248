/*
 * Shows a dialog that lets the user pick an image source, either taking a new photo or choosing
 * one from the gallery. ImagePickerDialog only checks visible. ImageSourceOptions builds the
 * dialog and passes each tap straight to the caller's callbacks. Neither keeps state or hides the
 * dialog on its own, so the caller must set visible to false from those callbacks or from
 * onDissmiss.
 */
package workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.proyecto.zapopanalcubo.R

@Composable
fun ImagePickerDialog(
    visible: Boolean = false,
    onDissmiss: () -> Unit,
    openImageFromGallery: () -> Unit,
    openTakeANewImage: () -> Unit
) {
    // When visible is false nothing is composed, so the Dialog leaves the window; visible defaults
    // to false.
    if (visible)
        ImageSourceOptions(onDissmiss, openImageFromGallery, openTakeANewImage)
}

@Composable
fun ImageSourceOptions(
    onDissmiss: () -> Unit,
    openImageFromGallery: () -> Unit,
    openTakeANewImage: () -> Unit
) {
    // A back press or a tap outside calls onDissmiss, the same callback as the Cancel button.
    Dialog(onDismissRequest = onDissmiss) {
        // There is no bottom padding, so the Cancel row sits at the bottom edge of the white panel
        // after the 26dp spacer.
        Column(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.white)
                )
                .padding(
                    end = 16.dp,
                    top = 16.dp,
                    start = 16.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.txt_add_image),
                style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // clickable comes after padding, so the 14dp vertical padding lies outside the tap
                // area.
                Text(
                    text = stringResource(id = R.string.txt_take_photo),
                    modifier = Modifier
                        .padding(vertical = 14.dp)
                        .clickable(onClick = openTakeANewImage),
                    style = MaterialTheme.typography.body1
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(id = R.string.txt_choose_photo_galery),
                    modifier = Modifier
                        .padding(vertical = 14.dp)
                        .clickable(onClick = openImageFromGallery),
                    style = MaterialTheme.typography.body1
                )
            }
            Spacer(modifier = Modifier.height(26.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel only reports dismissal; hiding the dialog is up to the caller.
                TextButton(onClick = onDissmiss) {
                    Text(stringResource(id = R.string.btn_txt_cancel))
                }
            }
        }
    }
}
