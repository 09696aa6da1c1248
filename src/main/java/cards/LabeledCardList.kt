/*
 * Only the inner column scrolls, so the header stays fixed above the cards.
 */
package cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A header over a scrolling column of labelled cards, the cards [spacing] dp apart.
 */
@Composable
fun LabeledCardList(
    modifier: Modifier = Modifier,
    spacing: Int,
    header: @Composable () -> Unit,
    cards: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        header()
        // The scroll state is remembered across recompositions. spacedBy puts spacing dp between
        // cards, with none before the first card or after the last.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(spacing.dp)
        ) {
            cards()
        }
    }
}
