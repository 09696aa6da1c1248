/*
 * Renders a record summary: a centered heading, then a row of three equal grey tiles for volume,
 * intensity and total, each showing a formatted number over a caption. The numbers come from the
 * YourSeriesRecordConfig fields. The unit captions depend on the regional settings, which decide
 * between the settings' kilogram label and the intensity type's abbreviation.
 */
package app.exercise.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.material.MaterialTheme
import utils.roundTo
import utils.toDecimalString
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

@Composable
fun RecordScreen(
    modifier: Modifier = Modifier,
    dataConfig: YourSeriesRecordConfig,
    settings: RegionalConfigurationDataSettings
){
    val r = dataConfig
    // True whenever the settings' centimeter label is anything other than exactly "cm". In that
    // case the intensity and total captions show settings.kilogramsText instead of the intensity
    // type's abbreviation.
    val isRegionalConfigInKg = settings.centimetersText != "cm"
    Column(
        modifier = modifier
    ) {

        Text(
            text = stringResource(R.string.txt_your_record),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )

        // SpaceBetween pins the first and last tiles to the row edges and places the middle one in
        // the gap, so the three fixed 97 dp tiles spread out with the row width.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // clip comes before background so the grey fill is cut to the 4 dp rounded corners; in
            // the reverse order the fill would draw square.
            Column(
                modifier = Modifier
                    .width(97.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = colorResource(id = R.color.gray_edit_parameters_normal)),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The repeat count is converted to Double so that it goes through the same roundTo
                // and toDecimalString formatting as the weight.
                Text(
                    text = (r.volumenValue.toDoubleOrNull() ?: 0.0).roundTo(2).toDecimalString(),
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.h6
                )
                // The caption comes from the volume type's string resource and does not change
                // with the regional settings.
                Text(
                    text = stringResource(r.volumenType.resourceString),
                    style = MaterialTheme.typography.caption
                )
            }
            Column(
                modifier = Modifier
                    .width(97.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = colorResource(id = R.color.gray_edit_parameters_normal)),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // A value that does not parse as a Double, such as "12,5" with a comma, falls back
                // to 0.0 instead of failing, so the tile still shows a number.
                Text(
                    text = (r.intensityValue.toDoubleOrNull() ?: 0.0).roundTo(2).toDecimalString(),
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = if (isRegionalConfigInKg) settings.kilogramsText else stringResource(r.intensityType.abbreviation),
                    style = MaterialTheme.typography.caption
                )

            }
            Column(
                modifier = Modifier
                    .width(97.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = colorResource(id = R.color.gray_edit_parameters_normal)),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // totalValue is already numeric, so it skips the parse fallback and is rounded to
                // one place instead of the two used by the other tiles.
                Text(
                    text = r.totalValue.roundTo(1).toDecimalString(),
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.h6
                )
                // The chosen unit label is passed as the format argument of txt_total_kg, so the
                // total caption follows the same unit choice as the intensity caption.
                Text(
                    text = stringResource(R.string.txt_total_kg, if (isRegionalConfigInKg) settings.kilogramsText else stringResource(r.intensityType.abbreviation)),
                    style = MaterialTheme.typography.caption
                )

            }

        }

    }
}
