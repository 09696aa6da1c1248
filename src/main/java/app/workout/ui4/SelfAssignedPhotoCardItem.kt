/*
 * Renders one self-assigned item as a photo card with 4 dp padding that shows its image and title
 * and reports clicks with that item.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import app.exercise.ui.PhotoCard

@Composable
internal fun LazyItemScope.SelfAssignedPhotoCardItem(
    items: List<SelfAssignedListItem>,
    onItemClick: (SelfAssignedListItem) -> Unit,
    index: Int,
) {
    // The index must lie within items; a value outside the list throws IndexOutOfBoundsException.
    val item = items[index]
    // Width and height come from dimension resources, so the card size follows the resource
    // configuration; SelfAssignedListItemTitle's Content draws the title inside the card.
    PhotoCard(
        modifier = Modifier
            .padding(4.dp)
            .width(dimensionResource(id = R.dimen.width_card_self_training_workout))
            .height(dimensionResource(id = R.dimen.height_card_self_training)),
        image = item.image,
        onClick = {
            onItemClick(item)
        },
        content = {
            SelfAssignedListItemTitle(item).Content()
        }
    )
}
