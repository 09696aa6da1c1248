/*
 * Holds lazy-list item contents that insert a 12 dp vertical gap. Each is a composable lambda on
 * LazyItemScope, so it can be passed straight to item(content = ...).
 */
package app.rewards.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Objeto con composables para spacers pequeños.
 */
object RewardsSpacerComposables {

    /**
     * Inserta un pequeño espacio vertical.
     */
    val SmallSpacerComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * Produces the same 12 dp gap as SmallSpacerComposable.
     */
    val SmallSpacerPreviewComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }
}
