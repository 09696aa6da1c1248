/*
 * Composable that shows a primary confirm button with 32dp padding; clicking it reports the
 * current tag selection through TagConfirmAction.
 */
package workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.components.PrimaryButton
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.tags.TagItem

class TagConfirmButtonContent(
    private val tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    private val onConfirm: (List<TagItem>) -> Unit
) {
    @Composable
    operator fun invoke() {
        // also only binds the padded modifier to a name for use by the button.
        Modifier.padding(32.dp).also { modifier ->
            val textConfirm = stringResource(id = R.string.btn_txt_confirm)
            // Keyed on onConfirm and tagsState, so it is rebuilt only when either changes; the map
            // is read at click time, so edits to the map need no rebuild.
            val onClick = remember(onConfirm, tagsState) {
                TagConfirmAction(
                    tagsState = tagsState,
                    onConfirm = onConfirm
                )
            }

            PrimaryButton(
                modifier = modifier,
                text = textConfirm,
                onClick = onClick
            )
        }
    }
}
