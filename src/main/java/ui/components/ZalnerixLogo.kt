/*
 * Draws a centred brand image across the full width, with bottom padding taken from a dimension
 * resource. The string resource decides at runtime whether the image appears, so each build can
 * hide it through resources alone. The padded box keeps its spacing even when the image is hidden.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.proyecto.zapopanalcubo.R

@Composable
fun ZalnerixLogo(modifier: Modifier = Modifier){
    Box(
        modifier = modifier.fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.distance_label_zalnerix)),
        contentAlignment = Alignment.Center
    ) {
        // The Context is needed to read the string resource as plain text.
        val context = LocalContext.current
        // The logo is shown only when the app_zalnerix string resource reads "true".
        if (context.getString(R.string.app_zalnerix).toBoolean()) {
            // contentDescription is null, so accessibility services treat the logo as decorative
            // and do not announce it.
            Image(
                painter = painterResource(R.drawable.zalnerix,),
                contentDescription = null
            )
        }
    }
}
