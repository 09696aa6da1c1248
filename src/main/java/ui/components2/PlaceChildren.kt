/*
 * When invoked as a layout's placement block, places each stored Placeable at its paired x and y
 * offset, in list order.
 */
package ui.components2

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlaceChildren(
    placeables: ArrayList<Pair<Placeable, IntOffset>>
) : (Placeable.PlacementScope) -> Unit {
    val placeables: List<Pair<Placeable, IntOffset>> = placeables

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeables.forEach { (p, o) -> p.place(o.x, o.y) }
        }
    }
}
