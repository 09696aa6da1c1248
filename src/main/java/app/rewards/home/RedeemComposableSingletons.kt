/*
 * Holds two prebuilt composable lambdas, each the body of a lazy list item with a LazyItemScope
 * receiver, so a list can reuse the same instances instead of building new lambdas on each
 * composition. One is a fixed 150dp gap and the other is centered text from the
 * txt_not_move_points string.
 */
package app.rewards.home

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

object RedeemComposableSingletons {
    @JvmField
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(150.dp))
    }

    /**
     * Spans the full width with large vertical padding, so the single message sits centered in an
     * otherwise empty area.
     */
    @JvmField
    val notMovePointsItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.txt_not_move_points),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 48.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
