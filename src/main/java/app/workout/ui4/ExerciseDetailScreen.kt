/*
 * Shows an exercise's history as a lazy column. ExerciseDetailScreen reads the view model's UI
 * state and passes plain values and callbacks to ExerciseDetailContent, which never sees the view
 * model. Picking a filter option launches SeriesListLoader in the view model's scope, and the
 * results come back through uiState. The column always starts with a header, followed by exactly
 * one of three items: loading, empty or the history list.
 */
package app.workout.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewModelScope
import app.charts.ChartData
import app.exercise.ui.SeriesRecordConfig
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.HistoricalSerie
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import workout.viewmodel.ExerciseHistoricalViewModel
import workout.viewmodel.HistoricalExerciseKey
import workout.viewmodel.SeriesListLoader

/**
 * Orquestador: recoge el estado del ViewModel y delega el render al contenido.
 */
@Composable
fun ExerciseDetailScreen(
    idExercise: String,
    titleExercise: String,
    viewModel: ExerciseHistoricalViewModel = getViewModel(parameters = { parametersOf(idExercise) }),
    onBackClick: () -> Unit,
) {
    // collectAsState subscribes during composition, so each new uiState value recomposes the
    // screen with fresh fields.
    val uiState by viewModel.uiState.collectAsState()

    // settings comes straight from the view model, not from uiState, so changing it does not
    // trigger recomposition by itself.
    ExerciseDetailContent(
        settings = viewModel.settings,
        titleExercise = titleExercise,
        loading = uiState.loading,
        optionSelected = uiState.optionSelected,
        yourSeriesRecordConfig = uiState.yourSeriesRecordConfig,
        historicalExerciseList = uiState.historicalExerciseList,
        chartDataList = uiState.chartDataList,
        onBackClick = onBackClick,
        onOptionSelected = { filter, range ->
            viewModel.viewModelScope.launch(block = SeriesListLoader(viewModel, filter, range, null))
        },
    )
}

/**
 * Vista del detalle.
 *
 * No recibe el ViewModel; solo estado visual, una configuracion inmutable y acciones.
 */
@Composable
fun ExerciseDetailContent(
    settings: RegionalConfigurationDataSettings,
    titleExercise: String,
    loading: Boolean = false,
    optionSelected: String,
    yourSeriesRecordConfig: SeriesRecordConfig,
    historicalExerciseList: List<Map.Entry<HistoricalExerciseKey, Map<String, List<HistoricalSerie>>>>?,
    chartDataList: ChartData,
    onBackClick: () -> Unit,
    onOptionSelected: (String, Pair<String, String>) -> Unit,
) {
    // Referencia mutable compartida con el contenido del histórico.
    val selectionRef = Ref.ObjectRef<Any?>()
    // The column always holds two items: the header, then the item chosen by the branch below.
    LazyColumn(
        modifier = Modifier
            .background(colorResource(R.color.white)),
    ) {
        item(content = composableLambdaInstance(-1444220179, true, HistoricalHeaderItem(onBackClick)))
        // Loading is checked first, so while loading is true the loading item is shown even if a
        // list is already present. When loading is false, both a null list and an empty list show
        // the empty item.
        if (loading) {
            item(content = HistoricalSingletons.loadingItem)
        } else if (historicalExerciseList.isNullOrEmpty()) {
            item(content = HistoricalSingletons.emptyItem)
        } else {
            // This branch is reached only when the list has at least one entry. The list is passed
            // with the title, 0, the chart data, the record config, the settings, the selected
            // option, the option callback and the shared reference.
            item(
                content = composableLambdaInstance(
                    -1310879179,
                    true,
                    HistoricalListItem(
                        historicalExerciseList,
                        titleExercise,
                        0,
                        chartDataList,
                        yourSeriesRecordConfig,
                        settings,
                        optionSelected,
                        onOptionSelected,
                        selectionRef,
                    ),
                ),
            )
        }
    }
}
