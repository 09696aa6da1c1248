/*
 * Lists the volume, intensity and effort of one workout series as three stacked fields, each with
 * 4 dp of vertical padding. The regional settings go only to the volume and intensity rows.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

internal class SeriesMetricsContent(
    private val settings: com.zalnerix.common.entities.api.RegionalConfigurationDataSettings,
    private val series: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
) {
    @Composable
    operator fun invoke() {
        // A missing volume value becomes an empty string and a missing type becomes OTHER, so the
        // row always gets non-null input.
        app.exercise.ui.VolumeRow(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            settings = settings,
            label = stringResource(R.string.txt_volumen_label),
            value = series.volumenValue.orEmpty(),
            type = series.volumenType ?: WorkoutVolumenType.OTHER
        )
        // Intensity uses the same defaults: a null value gives an empty string and a null type
        // gives WorkoutIntensityType.OTHER.
        app.exercise.ui.IntensityRow(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            settings = settings,
            label = stringResource(R.string.txt_intensity_label),
            value = series.intensityValue.orEmpty(),
            type = series.intensityType ?: WorkoutIntensityType.OTHER
        )
        // EffortField gets no settings, unlike the two rows above. A series whose fields are all
        // null passes three empty values, each typed OTHER.
        app.exercise.ui.EffortField(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
            label = stringResource(R.string.txt_effort_label),
            value = series.effortValue.orEmpty(),
            effortType = series.effortType ?: WorkoutEffortType.OTHER
        )
    }
}
