/*
 * Bottom bar of the filter screen: two equal-width buttons on a gray row, one to clear the filter
 * and one to confirm a new selection. selectedIds holds the applied selection and pendingIds the
 * one being edited, and these two lists decide which button is enabled.
 */
package workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.SecondaryButton
import com.proyecto.zapopanalcubo.R
import ui.components.IconTextButton

@Composable
fun FilterConfirmSection(
    selectedIds: List<Int>,
    onFilterClick: () -> Unit,
    flags: Int,
    pendingIds: List<Int>,
    onConfirm: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.gray))
    ) {
        // Clear is enabled only while a filter is applied, that is, while selectedIds is
        // non-empty.
        SecondaryButton(
            modifier = Modifier
                .weight(1f)
                .padding(top = 16.dp, end = 8.dp, bottom = 16.dp),
            text = stringResource(R.string.txt_dell_filter),
            onClick = onFilterClick,
            enabled = selectedIds.isNotEmpty()
        )
        // Both buttons take weight 1f, so they split the row width evenly.
        IconTextButtonInner(selectedIds, onConfirm, pendingIds)
    }
}
/**
 * This is an extension on RowScope so the button can use weight(1f) inside the parent Row.
 */
@Composable
private fun RowScope.IconTextButtonInner(
    selectedIds: List<Int>,
    onConfirm: () -> Unit,
    pendingIds: List<Int>
) {
    // Confirm is only enabled when the pending selection differs from the applied one
    val enabled = selectedIds != pendingIds && pendingIds.isNotEmpty()
    // Example: selected [1, 2] with pending [1, 2] disables confirm, and pending [3] enables it.
    // An empty pending list disables confirm even when it differs from the selection.
    IconTextButton(
        modifier = Modifier
            .weight(1f)
            .padding(end = 8.dp),
        text = stringResource(R.string.btn_txt_confirm),
        enabled = enabled,
        onClickButton = onConfirm
    )
}
