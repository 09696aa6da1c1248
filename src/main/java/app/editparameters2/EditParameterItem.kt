/*
 * Draws one row of the edit-parameters list as a clickable card: a gray strip with a narrow
 * colored band, the name, and a small circular icon slot at the end. The flags locked, editable
 * and isDisabled together decide both which icon is shown and what a tap or long press does. When
 * the row is locked and not editable, a scrim is laid over the whole row.
 */
package app.editparameters2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import app.exercise.ui.ClickableCard

/**
 * checked only sets the tint of the menu icon and whether that icon takes clicks, while
 * highlighted only changes the card's elevation.
 */
@Composable
fun EditParameterItem(
    modifier: Modifier = Modifier,
    checked: Boolean = true,
    selected: Boolean = true,
    locked: Boolean = false,
    editable: Boolean = false,
    showIcon: Boolean = false,
    onClickMenuActions: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit = NoOpAction,
    name: String,
    highlighted: Boolean = false,
    isDisabled: Boolean = false,
) {
    // Elevation is animated state, so switching highlighted moves smoothly between 3dp and 16dp.
    // isDisabled is passed on as the card's enabled flag.
    ClickableCard(
        modifier = modifier,
        elevation = animateDpAsState(if (highlighted) 16.dp else 3.dp),
        cornerRadius = 5.dp,
        enabled = !isDisabled,
        onClick = {
            if (!locked) {
                // A locked row ignores plain taps, so a row that is locked and editable reacts
                // only to a long press.
                onClickMenuActions.invoke()
            }
        },
        onLongClick = {
            if (locked && editable) {
                // When the row is locked and editable, the long press goes to onClick and the
                // caller's onLongClick is skipped. For example, locked=true with editable=false
                // falls through to onLongClick instead.
                onClick.invoke()
            } else {
                // onLongClick is optional; when it is null, a long press does nothing here.
                onLongClick?.invoke()
            }
        },
    ) {
        // The row is capped at 46dp high, and the name below is also limited to two lines with an
        // ellipsis.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 1.dp, max = 46.dp)
                .background(colorResource(id = R.color.gray)),
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight()
                        .background(colorResource(id = R.color.block_band))
                )
                // weight(1f) gives the name all the width left after the 6dp band and the padded
                // icon slot, which pushes the icon to the end of the row.
                Text(
                    text = name,
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(20.dp)
                        .clip(CircleShape)
                ) {
                    // isDisabled takes precedence over every other flag, then locked-and-editable,
                    // then the menu icon. For example, isDisabled=true with locked=true still
                    // shows the lock.
                    if (isDisabled) {
                        Icon(
                            imageVector = Icons.Filled.Lock,
                            contentDescription = null,
                            tint = colorResource(id = R.color.corporate_color),
                        )
                    } else if (locked && editable) {
                        // showIcon chooses between a tinted check on a white disc and an empty
                        // gray circle.
                        if (showIcon) {
                            Image(
                                imageVector = Icons.Filled.CheckCircle,
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.corporate_color)),
                                modifier = Modifier
                                    .alpha(1f)
                                    .align(Alignment.Center)
                                    .background(colorResource(id = R.color.white), CircleShape),
                            )
                        } else {
                            Image(
                                imageVector = Icons.Filled.RadioButtonUnchecked,
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_tint_icon)),
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }
                    } else {
                        // Tapping this icon calls onClickMenuActions directly, apart from the
                        // card's tap handler. When checked is false, the icon is tinted gray and
                        // its click is disabled.
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = null,
                            tint = if (checked) colorResource(id = R.color.corporate_color) else colorResource(
                                id = R.color.gray_edit_parameters_active
                            ),
                            modifier = Modifier.clickable(enabled = checked) { onClickMenuActions() },
                        )
                    }
                }
            }
            // Covers the item while it is locked and cannot be edited
            ScrimBox(
                modifier = Modifier.fillMaxSize(),
                visible = locked && !editable
            )
        }
    }
}
