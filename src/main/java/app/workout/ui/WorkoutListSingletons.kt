/*
 * Holds three fixed lazy-list item bodies that are built once and reused by reference: a
 * DividerSection, a 24dp vertical gap and a spacer with 110dp of bottom padding.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.components.DividerSection

object WorkoutListSingletons {
    val placeholderItem: @Composable LazyItemScope.() -> Unit = {
        DividerSection()
    }

    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * The 110dp of bottom padding gives this content-less spacer its height.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.padding(
                bottom = 110.dp
            )
        )
    }
}
