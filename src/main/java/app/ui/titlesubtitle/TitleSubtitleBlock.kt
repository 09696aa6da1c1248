/*
 * Draws a card with a fixed 100dp height and a gray background with rounded corners. Inside, a
 * title sits above a one-line centered subtitle, and both are inset by the medium margin.
 */
package app.ui.titlesubtitle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * isHighlighted switches the title between a centered titleMedium and a plain bodyMedium. The
 * bodyMedium branch sets no alignment, so it keeps the style's own alignment.
 */
@Composable
fun showTitleSubtitle(
    textTitle: String,
    textSubtitle: String,
    isHighlighted: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before the height and background. Any padding the caller adds
    // therefore sits outside the gray area. The Int argument to RoundedCornerShape is a percentage
    // of the shorter side.
    Column(
        modifier = modifier
            .height(100.dp)
            .background(colorResource(R.color.gray), RoundedCornerShape(6)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With softWrap = false the title is laid out on a single line and cut with an ellipsis.
        // Only an explicit line break inside textTitle can reach the second line that maxLines
        // allows.
        Text(
            text = textTitle,
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.margin_general_medium)),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = if (isHighlighted) MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center) else MaterialTheme.typography.bodyMedium
        )

        // The subtitle always uses centered bodyMedium, whatever isHighlighted is.
        Text(
            text = textSubtitle,
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.margin_general_medium)),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        )
    }
}
