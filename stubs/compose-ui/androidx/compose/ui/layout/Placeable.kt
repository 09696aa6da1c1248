// Stand-in for Jetpack Compose UI layout: a measured child that a placement scope puts at an offset.
package androidx.compose.ui.layout

import androidx.compose.ui.unit.IntOffset

abstract class Placeable {
    var width: Int = 0
        protected set
    var height: Int = 0
        protected set

    /** Where the parent last placed this child. */
    var position: IntOffset = IntOffset.Zero
        internal set

    abstract class PlacementScope {
        fun Placeable.place(x: Int, y: Int, zIndex: Float = 0f) {
            position = IntOffset(x, y)
        }

        fun Placeable.place(position: IntOffset, zIndex: Float = 0f) = place(position.x, position.y, zIndex)
    }
}
