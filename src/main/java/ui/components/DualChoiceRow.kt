/*
 * Lays out two option buttons side by side on a gray background, with a fixed 16 dp gap between
 * them. When both are shown, their equal weights give each half of the remaining width. The left
 * button is always drawn. The right one appears only when showRight is true, and its label, icon,
 * selection flag and click handler are passed straight through.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun DualChoiceRow (
    modifier: Modifier = Modifier,
    leftText: String,
    leftSelected: Boolean =true,
    leftValue: ImageVector? = null,
    onClickLeft: ()-> Unit,rightText: String,
    rightValue: ImageVector? = null,
    rightSelected: Boolean =true,
    onClickRight: ()-> Unit,
    showRight: Boolean =true
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.background(colorResource(R.color.gray))
    ) {
            // Only start padding is set here; the space to the right comes from the spacer and the
            // right button's own end padding.
            OptionButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 12.dp , bottom = 12.dp),
                color = colorResource(R.color.corporate_color),
                text = leftText,
                selected = leftSelected,
                value = leftValue,
                onClick = onClickLeft,
            )
        Spacer(Modifier.width(16.dp))
        // When showRight is false, the left weight is the only one, so the left button fills all
        // width left after the spacer, which still leaves a 16 dp gap at the end.
        if (showRight){
                SecondaryOptionButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 12.dp , bottom = 12.dp , end = 16.dp),
                    color = colorResource(R.color.corporate_color),
                    text = rightText,
                    selected = rightSelected,
                    value = rightValue,
                    onClick = onClickRight,
                )
    }
    }
}
