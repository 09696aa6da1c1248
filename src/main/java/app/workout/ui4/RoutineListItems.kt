/*
 * Draws the item content for a lazy list of self-assigned routines. For each index it takes that
 * routine and shows it as a PhotoCard whose height comes from a dimension resource. The card's
 * content is built from the routine and the editable flag, and a click passes the routine to
 * onRoutineClick.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import app.exercise.ui.PhotoCard

class RoutineListItems(
    val routines: List<SelfAssignedRoutine>,
    val onRoutineClick: (SelfAssignedRoutine) -> Unit,
    val editable: Boolean,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke( items: LazyItemScope, index: Int, compose: Composer, p4: Int) {
        // dirty gathers Compose change bits. When the caller left the scope's slot unset, the
        // composer is asked, and the result is 4 if it changed or 2 if not.
        var dirty = p4
        if ((p4 and 0xe) == 0) {
            dirty = (if (compose.changed(items)) 4 else 2) or p4
        }
        // The index slot (0x70) gets 32 when the index changed and 16 when it is the same.
        if ((p4 and 0x70) == 0) {
            dirty = dirty or if (compose.changed(index)) 32 else 16
        }
        // The whole item is skipped only when the masked flags show nothing changed and the
        // composer is skipping.
        if ((dirty and 0x2db) == 146 && compose.skipping) {
            compose.skipToGroupEnd()
        } else {
            // index must be within routines, or this lookup throws.
            val element = routines[index]
            // Only the scope's bits are kept, so the 0x70 slot is always empty here. The routine
            // itself is therefore always checked with changed().
            val itemDirty = dirty and 0xe
            val elementDirty = if ((itemDirty and 0x70) == 0) {
                itemDirty or if (compose.changed(element)) 32 else 16
            } else {
                itemDirty
            }
            if ((elementDirty and 0x2d1) == 144 && compose.skipping) {
                compose.skipToGroupEnd()
            } else {
                val img = element.image
                // isSelected is always true for these cards. Clicks report the whole routine
                // through onRoutineClick.
                PhotoCard(
                    modifier = androidx.compose.ui.Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth()
                        .height(
                            dimensionResource(
                                R.dimen.height_card_self_training
                            )
                        ),
                    image = img,
                    onClick = { onRoutineClick(element) },
                    isSelected = true,
                    content = SelfAssignedRoutineTitle(element, editable)
                )
            }
        }
    }
}
