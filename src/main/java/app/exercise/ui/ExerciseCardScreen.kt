/*
 * Draws a tappable card with a title row, an optional icon at that row's end, a divider surface
 * and caller-supplied content below. A tap anywhere on the card goes to onClickActionSection when
 * isSelected is true and to onClickCard otherwise. The icon row calls onClickActionSection
 * directly. isSelected also picks the icon tint.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import ui.components.CardSurface

/**
 * subtitle is an icon vector, not text; when it is null no icon is drawn and its row cannot be
 * clicked.
 */
@Composable
fun ExerciseCard(
    modifier: Modifier = Modifier,
    titleSection: String,
    subtitle: ImageVector? = null,
    isSelected: Boolean = false,
    onClickCard: () -> Unit,
    onClickActionSection: () -> Unit,
    content: @Composable () -> Unit
) {

    // One shape is shared by the shadow clip and the Card, so both use the same 3 dp corners.
    val shapeRoundedCorners = RoundedCornerShape(3.dp)

    // A selected card routes the click to the action section, otherwise to the card itself
    val contentCard = modifier
        .background(colorResource(id = R.color.gray))
        .shadow(elevation = 3.dp, shape = shapeRoundedCorners, clip = true)
        .fillMaxWidth()
        .clickable { if (isSelected) onClickActionSection() else onClickCard() }


    // The Card takes the extended modifier built above, so the click handler and shadow wrap the
    // whole card.
    Card(
        modifier = contentCard,
        shape = shapeRoundedCorners,
        elevation = 3.dp
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.gray))
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.gray))
                    .padding(bottom = 16.dp)
            ) {
                Text(
                    text = titleSection,
                    style = MaterialTheme.typography.subtitle1
                )
                // The weighted spacer takes all free width, pushing the icon box to the row's end.
                Spacer(modifier = Modifier.weight(1f))

                Box {
                    // Clipping before clickable keeps the ripple inside the 10 percent corners.
                    // Clicks are enabled only when an icon exists, and remember rebuilds the
                    // handler only when onClickActionSection changes.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(percent = 10))
                            .clickable(
                                enabled = subtitle != null,
                                onClick = remember(onClickActionSection) { { onClickActionSection() } }
                            )
                    ) {

                        subtitle?.let {
                            // Tint follows isSelected: the corporate colour when selected,
                            // gray_edit_parameters_active otherwise.
                            Icon(
                                imageVector = it,
                                contentDescription = "",
                                modifier = Modifier.padding(end = 8.dp),
                                tint = if (isSelected) {
                                    colorResource(id = R.color.corporate_color)
                                } else {
                                    colorResource(id = R.color.gray_edit_parameters_active)
                                }
                            )
                        }
                    }
                }
            }

            CardSurface(modifier = Modifier.padding(bottom = 4.dp))

            // Caller content is drawn last, below the divider, inside the padded column.
            content.invoke()
        }
    }
}
