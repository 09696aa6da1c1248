package app.rewards.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.components.DividerSection

/**
 * Objeto con composables para el estado de carga y spacers grandes.
 */
object RewardsPlaceholderComposables {

    /**
     * Contenido mostrado mientras se carga la lista.
     */
    val EmptyStateComposable: @Composable LazyItemScope.() -> Unit = {
        DividerSection()
    }

    /**
     * Inserta un gran espacio vertical.
     */
    val LargeSpacerComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(54.dp))
    }
}
