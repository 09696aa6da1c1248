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
import androidx.compose.ui.platform.i1_2
import androidx.compose.ui.platform.z_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

@Composable
fun RecordScreen(
    modifier: Modifier = Modifier,
    dataConfig: UserRecord,
    settings: RegionalConfigurationDataSettings
){
    val r = dataConfig
    // The flag is true for any regional centimetre label other than exactly "cm", including an
    // empty one; when true, both weight labels use settings.kilogramsText instead of the record's
    // own weight type.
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
            style = i1_2.U()
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // The three tiles share one fixed 97 by 88 dp size and spread out with SpaceBetween,
            // so the gaps between them shrink as the row gets narrower.
            Column(
                modifier = Modifier
                    .width(97.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = colorResource(id = R.color.gray_edit_parameters_normal)),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The repeat count is converted to Double so that it goes through the same z_2.v
                // and z_2.x formatting as the weight.
                Text(
                    text = z_2.x(z_2.v(r.repeatsMovement.toDouble(), 2)),
                    modifier = Modifier.padding(top = 8.dp),
                    style = i1_2.G()
                )
                Text(
                    text = stringResource(r.typeActivity.getResourceString()),
                    style = i1_2.y()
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
                Text(
                    text = z_2.x(z_2.v(r.kgWeight.toDouble(), 2)),
                    modifier = Modifier.padding(top = 8.dp),
                    style = i1_2.G()
                )
                // The regional kilogram text replaces the record's weight type only when the
                // regional length label is not "cm".
                Text(
                    text = if (isRegionalConfigInKg) settings.kilogramsText else stringResource(r.typeWeight.getResourceString()),
                    style = i1_2.y()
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
                Text(
                    text = z_2.x(z_2.v(r.timeMs, 1)),
                    modifier = Modifier.padding(top = 8.dp),
                    style = i1_2.G()
                )
                // The unit label is passed as the format argument of txt_total_kg, so this tile
                // shows the same unit choice as the middle tile.
                Text(
                    text = stringResource(R.string.txt_total_kg, if (isRegionalConfigInKg) settings.kilogramsText else stringResource(r.typeWeight.getResourceString())),
                    style = i1_2.y()
                )

            }

        }

    }
}
