/*
 * Holds prebuilt composable lambdas for the filter list: a tags section title for use as a
 * LazyColumn item, and a card that shows how many extra items were added. Keeping them as object
 * fields lets callers pass the same lambda instances instead of building them inline.
 */
package workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components2.CardItem

internal object FilterItemComposables {
    val tagsTitleItem: @Composable LazyItemScope.() -> Unit = { TagsTitleItem() }
    /**
     * Takes the count and shows it with a plus sign, so a count of 3 renders as "+ 3".
     */
    val addedCountItem =
        @Composable { count: Int -> AddedCountLabel(count) }
}

@Composable
private fun TagsTitleItem() {
    Text(
        text = stringResource(id = R.string.txt_tags),
        modifier = Modifier.padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 36.dp),
        style = MaterialTheme.typography.h6
    )
}

@Composable
private fun AddedCountLabel(count: Int) {
    val text = "+ $count"
    // The card is always unselected and enabled, and its click does nothing.
    CardItem(
        title = text,
        selected = false,
        enabled = true,
        onClick = EmptyAction
    )
}
