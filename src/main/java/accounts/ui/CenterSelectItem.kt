/*
 * Draws one row of a centre picker: a round logo, the name and subtitle on one line each, and a
 * radio button. The row and the button share one tap handler. The button's state is not kept here;
 * it comes from comparing this row's index with the selected index the caller passes in.
 */
package accounts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * One centre of the selector list: logo, name and subtitle, and a radio button that is on when [centerIndex] is the
 * selected one. A tap runs [centerFilterAction] and then selects the centre.
 */
@Composable
fun CenterSelectItem(
    centerFilterAction: () -> Unit,
    centerName: AnnotatedString,
    centerSubtitle: AnnotatedString,
    centerImgUrl: String?,
    centerIndex: Int,
    selectAction: () -> Unit,
    selectedCenterIndex: Int
) {
    // Both the row click and the radio button run this lambda, so the filter callback always runs
    // before the select callback, whichever one the user taps.
    val select = {
        centerFilterAction()
        selectAction()
    }
    Row(
        modifier = Modifier.fillMaxWidth().clickable { select() }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is cropped to a 50 dp circle and has no content description, so accessibility
        // services pass over it.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(centerImgUrl).build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(50.dp).clip(CircleShape)
        )
        // Weight 1f gives the two texts all the width that is left, which keeps the radio button
        // at the right edge; each text is cut to one line with an ellipsis.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(text = centerName, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.body1)
            Text(text = centerSubtitle, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption)
        }
        // The button is on only when the indices match: centerIndex 2 with selectedCenterIndex 2
        // is on, and with 3 it is off.
        RadioButton(selected = centerIndex == selectedCenterIndex, onClick = select)
    }
}
