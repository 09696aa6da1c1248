package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * Renders the volume, intensity and effort rows for one series in that order.
 */
internal class SeriesMetricsContent(
    private val settings: com.zalnerix.common.entities.api.RegionalConfigurationDataSettings,
    private val series: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
) {
    @Composable
    operator fun invoke() {
        // Null values become empty strings, so a row still renders with a blank value.
        app.exercise.ui.VolumeRow.renderVolumeRow(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            regionalConfig = settings,
            volumeStr = stringResource(R.string.txt_volumen_label),
            volumeValue = series.volumenValue.orEmpty(),
            volumeType = series.volumenType
        )
        app.exercise.ui.IntensityRow.renderIntensityRow(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            regionalConfig = settings,
            intensityStr = stringResource(R.string.txt_intensity_label),
            intensityValue = series.intensityValue.orEmpty(),
            intensityType = series.intensityType
        )
        // Unlike the rows above, the effort field takes no regional configuration.
        app.exercise.ui.EffortField(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            effortStr = stringResource(R.string.txt_effort_label),
            effortValue = series.effortValue.orEmpty(),
            effortType = series.effortType
        )
    }
}
