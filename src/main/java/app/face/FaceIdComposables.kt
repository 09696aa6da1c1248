/*
 * Builds a scrolling Compose screen from fixed resources: a tinted image, a bold centred heading,
 * then four check-marked message rows with spacers between them. The whole layout is one
 * composable lambda that takes the caller's PaddingValues and holds no state of its own apart from
 * the scroll position.
 */
package app.face

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import com.proyecto.zapopanalcubo.R

/**
 * Padding comes before fillMaxSize and verticalScroll, so the caller's insets stay outside the
 * scrolled area. The scroll state is remembered, so the position survives recomposition.
 */
val instructionsContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative,
        // and the colour filter tints it with the corporate colour resource.
        Image(
            painter = painterResource(R.drawable.ic_face_recognition),
            contentDescription = null,
            modifier = Modifier
                .padding(39.dp)
                .size(45.dp)
                .align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(colorResource(R.color.corporate_color))
        )
        Text(
            text = stringResource(R.string.txt_before_config_id_facial),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Each resource yields one row followed by a 16dp spacer, so the list order is the
        // on-screen order.
        listOf(
            R.string.txt_before_config_id_facial_msg_1,
            R.string.txt_before_config_id_facial_msg_2,
            R.string.txt_before_config_id_facial_msg_3,
            R.string.txt_before_config_id_facial_msg_4
        ).forEachIndexed { index, messageRes ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = colorResource(R.color.corporate_color)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Index 3 is the fourth and last entry, so reordering or adding messages changes
                // which one gets the extra characters appended.
                Text(
                    text = if (index == 3) {
                        buildString {
                            append(stringResource(messageRes))
                            append(' ')
                            // A fixed escaped character pair, joined to the message text by the
                            // single space added above.
                            append("\uD83D\uDE03")
                        }
                    } else {
                        stringResource(messageRes)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.subtitle1
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Adds empty space below the last row, on top of that row's own 16dp spacer.
        Spacer(modifier = Modifier.height(102.dp))
    }
}
