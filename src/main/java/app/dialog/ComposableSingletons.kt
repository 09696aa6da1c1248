/*
 * Holds reusable composable lambdas for dialog slots: two blank padded spacers and the cancel and
 * save button labels. They are built once as object fields, so every caller shares the same lambda
 * instances.
 */
package app.dialog

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * The suppression covers the RowScope receiver on the button lambdas, which their bodies never
 * use.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletons {

    /**
     * A single space padded by 24dp on every side, so it adds 48dp to both width and height.
     */
    val spacer: @Composable () -> Unit = {
        Text(text = " ", modifier = Modifier.padding(24.dp), textAlign = TextAlign.Center)
    }

    /**
     * Same content as spacer, kept as a separate value for title slots.
     */
    val titleSpacer: @Composable () -> Unit = {
        Text(text = " ", modifier = Modifier.padding(24.dp), textAlign = TextAlign.Center)
    }

    /**
     * Cancel is gray and save uses the corporate color, so the positive action stands out; both
     * use the theme's button typography.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.btn_txt_cancel),
            color = colorResource(R.color.text_gray_2),
            style = MaterialTheme.typography.button
        )
    }

    val saveButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.btn_txt_save),
            color = colorResource(R.color.corporate_color),
            style = MaterialTheme.typography.button
        )
    }

}
