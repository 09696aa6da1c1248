/*
 * Fills a lazy row with one photo card per self-assigned item. The cards are framed by a small
 * leading spacer and a trailing spacer whose widths come from dimension resources.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

internal fun LazyListScope.SelfAssignedLazyRowContent(
    items: List<SelfAssignedListItem>,
    onItemClick: (SelfAssignedListItem) -> Unit
) {
    item {
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.small_margin)))
    }

    // Items get no key and a null content type, so Compose tracks them by position. Each card
    // receives the whole list plus its index, and an empty list emits only the two spacers.
    items(
        count = items.count(),
        key = null,
        contentType = { null },
        itemContent = { index ->
            SelfAssignedPhotoCardItem(
                items = items,
                onItemClick = onItemClick,
                index = index
            )
        },
    )

    item {
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacer)))
    }
}
