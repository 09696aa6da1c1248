/*
 * Holds two fixed lazy-list item bodies that are created once and reused by reference: one draws a
 * DividerSection, the other a 106dp vertical gap.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.components.DividerSection

object WorkoutHeaderSingletons {
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        DividerSection()
    }

    /**
     * Only height is set, so this gap adds no width to the item.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(106.dp))
    }
}
