/*
 * Draws a top bar titled with the filter-by text in white. Its close button empties the selected
 * tag map, then calls onClear.
 */
package workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import ui.components.ToolbarConfig
import androidx.compose.ui.unit.dp
import ui.components.PlayerTopBar

class FilterButtonContent(
    private val tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    private val onClear: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Resources are resolved during composition, so they follow configuration changes such as
        // locale.
        val textFilterBy = stringResource(id = R.string.btn_txt_filter_by)
        val colorWhite = colorResource(id = R.color.white)
        // Keyed on tagsState and onClear, so the same handler instance is kept across
        // recompositions until either changes.
        val onClick = remember(tagsState, onClear) {
            ClearTagsAction(
                tagsState = tagsState,
                onClick = onClear
            )
        }

        PlayerTopBar(
            ToolbarConfig(
                titleText = textFilterBy,
                colorComponent = colorWhite,
                isClose = true,
                onClickClose = onClick
            ),
            0.dp
        )
    }
}
