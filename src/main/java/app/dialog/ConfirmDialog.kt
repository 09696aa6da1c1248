/*
 * Shows a modal time-entry dialog in Compose with a title, unit labels, a TimePicker and cancel
 * and save buttons. The caller controls visibility through the show flag and gets results through
 * two callbacks: onDismiss for cancel, back or outside taps, and onClickConfirm with the edited
 * value. Edits live in local remembered state, so the caller's value is read only when the dialog
 * enters composition.
 */
package app.dialog

import androidx.compose.material.Divider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import com.proyecto.zapopanalcubo.R
import time.MutableTimeValue
import app.exercise.ui.TimePicker
import time.TimeValue

/**
 * Emits nothing while show is false; the dialog then leaves composition, so its edited state is
 * discarded and the next showing starts again from value.
 */
@Composable
fun showConfirmDialog(show: Boolean, title: String, value: TimeValue = MutableTimeValue(0, 0, 0),
                       onDismiss: () -> Unit, onClickConfirm: (TimeValue) -> Unit) {
    if (show) {
        Dialog(
            onDismissRequest = onDismiss
        ) {
            // remember has no key, so a different value passed while the dialog stays open is
            // ignored; each TimePicker change replaces this state and recomposes the dialog.
            var state by remember { mutableStateOf(value) }
            val corner = CornerSize(4)
            // clip comes before background so the gray fill is painted inside the rounded shape;
            // CornerSize with an Int is a percentage, here 4 percent of the shape size.
            Column(modifier = Modifier
                .clip(RoundedCornerShape(corner, corner, corner, corner))
                .background(color = colorResource(id = R.color.background_item_light_gray))) {

                Row {
                    Text(text = title,
                        Modifier.padding(24.dp), style = MaterialTheme.typography.h6
                    )
                }
                Column(modifier = Modifier.padding(24.dp)) {
                    // Unit labels above the picker columns
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Three columns with weight 1f split the row into equal thirds; the outer
                        // ones pad only their inner side and the middle one pads both sides,
                        // leaving 12.dp on each side of the middle label.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = "h", style = MaterialTheme.typography.body1)
                        }
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 12.dp, end = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = "min", style = MaterialTheme.typography.body1)
                        }
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = "s", style = MaterialTheme.typography.body1)
                        }
                    }
                    // TimePicker is controlled: it shows state and reports edits through
                    // onValueChange, which writes them back.
                    TimePicker(
                        value = state,
                        onValueChange = { state = it }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Divider()
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Cancel reuses onDismiss, so it acts the same as a dismiss request.
                        TextButton(onDismiss) {
                            Text(stringResource(R.string.btn_txt_cancel))
                        }
                        // A Spacer padded by 12.dp on every side takes 24.dp of width between the
                        // buttons.
                        Spacer(modifier = Modifier.padding(12.dp))
                        // Passes the current state but does not close the dialog; the caller must
                        // set show to false, for example inside onClickConfirm.
                        TextButton(
                            onClick = {
                                onClickConfirm(state)
                            }
                        ) {
                            Text(stringResource(R.string.btn_txt_save))
                        }
                        // The same 24.dp spacer after Save keeps it away from the row's end edge.
                        Spacer(modifier = Modifier.padding(12.dp))
                    }
                }
            }
        }
    }
}
