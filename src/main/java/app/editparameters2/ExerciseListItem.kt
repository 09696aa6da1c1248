/*
 * Draws one exercise row of a workout list as a Compose card. The row shows a thumbnail with an
 * optional status badge, the exercise name with optional specifications, and a trailing 20dp slot.
 * The trailing slot shows a loading, selection or menu icon depending on the flags passed in. The
 * composable holds no state of its own; every visual choice comes from its parameters. Tap and
 * long-press go to the caller's callbacks.
 */
package app.editparameters2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise

/**
 * The caller's modifier is applied to the inner Row, not the outer clickable Column, so the row's
 * height and click handling cannot be changed through it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExerciseCard(
    modifier: Modifier = Modifier,
    photo: Any,
    name: String,
    specifications: String,
    isLoading: Boolean = false,
    isSelected: Boolean = false,
    selectionMode: Boolean,
    isChecked: Boolean,
    highlighted: Boolean,
    state: StateExercise,
    showSpecifications: Boolean = true,
    onClick: (() -> Unit)? = null,
    onClickMenuActions: () -> Unit
) {
    // The enabled flag governs both the tap and the long press. If onClick is null or isLoading is
    // true, the long-press route to the menu is also switched off, and the trailing MoreVert icon
    // is the only way in.
    Column(
        modifier = Modifier.fillMaxWidth()
            .height(dimensionResource(R.dimen.workout_base_exercise_height))
            .combinedClickable(
                enabled = onClick != null && !isLoading,
                // A long press opens the menu actions when not in selection mode
                onLongClick = {
                    if (!selectionMode) onClickMenuActions()
                },
                onClick = { onClick?.invoke() }
            )
    ) {
        // SpaceBetween together with the weighted text column below keeps the thumbnail at the
        // start and the 20dp trailing box at the end, whatever the name length.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(colorResource(R.color.gray_tint_icon))
                ) {
                    // The photo parameter is handed untyped to Coil's data(), so the card accepts
                    // any model type Coil can load. The grey background behind it shows until the
                    // image loads or if it fails.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(photo).build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Only COMPLETED and CANCELED draw the centred white badge. The icon is read
                    // with !!, so these two states must carry a non-null iconResource. Any other
                    // state shows the bare thumbnail.
                    if (state == StateExercise.COMPLETED || state == StateExercise.CANCELED) {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(colorResource(R.color.white))
                                .align(Alignment.Center)
                        ) {
                            Image(
                                painter = painterResource(id = state.iconResource!!),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().align(Alignment.Center)
                            )
                        }
                    }
                }
            }

            // weight(1f) gives this column all the width left after the 40dp thumbnail and the
            // 20dp trailing box, so long text is cut with an ellipsis rather than pushing the
            // trailing icon out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp, vertical = 15.dp)
            ) {
                // With the specifications hidden, the name may use two lines instead of one,
                // filling the space the second Text would have taken.
                Text(
                    text = name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (showSpecifications) 1 else 2,
                    style = MaterialTheme.typography.subtitle1
                )
                if (showSpecifications) {
                    Text(
                        text = specifications,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
            // The branches run in priority order: loading, then selection mode with the item
            // checked, then not selected. For example, selectionMode=true, isChecked=false and
            // isSelected=false falls through to the MoreVert menu icon. With isSelected=true and
            // no earlier branch matching, the slot is left empty.
            Box(modifier = Modifier.size(20.dp).clip(CircleShape)) {
                if (isLoading) {
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = null,
                        tint = colorResource(R.color.corporate_color)
                    )
                } else if (selectionMode && isChecked) {
                    // Both images appear only for checked items. The highlighted flag alone
                    // decides between a filled corporate-colour check and a grey empty circle.
                    if (highlighted) {
                        Image(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier
                                .aspectRatio(1f)
                                .align(Alignment.Center)
                                .background(colorResource(R.color.white), CircleShape),
                            colorFilter = ColorFilter.tint(colorResource(R.color.corporate_color))
                        )
                    } else {
                        Image(
                            imageVector = Icons.Default.RadioButtonUnchecked,
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            colorFilter = ColorFilter.tint(colorResource(R.color.gray_tint_icon))
                        )
                    }
                } else if (!isSelected) {
                    // This click calls onClickMenuActions without checking selectionMode, unlike
                    // the card's long press, and it stays active while the card's own clicks are
                    // disabled.
                    Icon(
                        Icons.Default.MoreVert,
                        contentDescription = null,
                        modifier = Modifier.clickable { onClickMenuActions() },
                        tint = colorResource(id = R.color.corporate_color)
                    )
                }
            }
        }
    }
}
