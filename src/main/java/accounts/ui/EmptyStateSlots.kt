/*
 * Holds the fixed item contents that AccountsListContent adds for its loading, empty and
 * end-of-list states. Each slot is an object-level val, so every list build reuses the same lambda
 * instance.
 */
package accounts.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.DividerSection

internal object EmptyStateSlots {
    /**
     * Used for the loading state and renders DividerSection.
     */
    val progressSlot: @Composable LazyItemScope.() -> Unit = {
        DividerSection()
    }

    /**
     * Centered, padded no-results message from string resources, in the ambient text style.
     */
    val noResultsSlot: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.txt_search_without_results),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 32.dp),
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current
        )
    }

    /**
     * Leaves 150 dp of blank space below the last account row.
     */
    val spacerSlot: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(150.dp))
    }
}
