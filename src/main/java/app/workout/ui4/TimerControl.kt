/*
 * Shows a time-control screen with three timer tabs (chronometer, countdown timer and intervals)
 * and forwards user actions to a view model. TimerControl collects the view model's UI state,
 * fills in defaults for missing interval data and hands plain values and callbacks to
 * TimerContent. Each of those callbacks except stop launches a coroutine in the view model's
 * scope. TimerContent keeps the selected tab locally, draws the body for that tab and puts
 * StartStopButton in the bottom bar. StartStopButton picks between a single Start button and a
 * Reset plus Stop/Restart pair by comparing the running timer type with the selected tab.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import time.MutableTimeValue
import time.TimeValue
import app.intervals.FullHoursPicker
import app.intervals.IntervalEditor
import app.intervals.IntervalKind
import app.intervals.TimeControl
import app.intervals.TimeControlData
import app.intervals.TwoButtonRow
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.components.CardSurface
import ui.components.DividerSection
import ui.components.IconTextButton
import ui.components.TabList as ListTabRow
import workout.viewmodel.TimeControlChangeIntervals
import workout.viewmodel.TimeControlStartAction
import workout.viewmodel.changeRestTimeValue
import workout.viewmodel.changeSelectedType
import workout.viewmodel.pause
import workout.viewmodel.skipCounDown
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import workout.viewmodel.TimeControlViewModel
import app.workout.ui4.TimerType as IntervalType

/**
 * The restTime parameter is used only as the Koin construction parameter for the view model. The
 * local restTime declared below shadows it everywhere else. The stop callback ignores the type it
 * receives and calls viewModel.reset() directly, without a coroutine.
 */
@Composable
fun TimerControl(
    restTime: TimeValue,
    viewModel: TimeControlViewModel = koinViewModel() {
        parametersOf(restTime)
    },
    onClickBack: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    // When the state has no interval data yet, new default objects are built on each
    // recomposition, so TimerContent always receives non-null values.
    val data = uiState.intervalsData ?: TimeControlData()
    val restTime = uiState.intervalsData?.restTime ?: MutableTimeValue()

    TimerContent(
        loading = uiState.loading,
        isStarted = uiState.isStarted,
        isPaused = uiState.isPaused,
        selectedTabIndex = uiState.selectedTabIndex,
        timerType = uiState.type,
        intervalType = uiState.intervalType,
        chronoTime = uiState.chronoTime,
        restTime = restTime,
        intervalsData = data,
        currentTimeTimer = uiState.currentTimeTimer,
        percentageTimer = uiState.percentageTimer,
        isEnabledStartBtn = uiState.isEnabledStartBtn,
        onClickBack = onClickBack,
        onReset = {
            viewModel.isPaused.set(false)
            viewModel.viewModelScope.launch {
                // The paused flag is cleared at once, before the launched skip runs.
                viewModel.skipCounDown()
            }
        },
        onTypeChange = { type ->
            viewModel.viewModelScope.launch {
                viewModel.changeSelectedType(type)
            }
        },
        onIntervalsChange = { data ->
            viewModel.viewModelScope.launch {
                // TimeControlChangeIntervals wraps the view model and the new data, and its
                // suspend body runs directly inside the launched coroutine.
                TimeControlChangeIntervals(viewModel, data).invokeSuspend()
            }
        },
        onTimerValueChange = { value ->
            viewModel.viewModelScope.launch {
                viewModel.changeRestTimeValue(value)
            }
        },
        onTimerTypeChange = { intervalType ->
            viewModel.viewModelScope.launch {
                // This is the same start action as the resume branch below, but with false as its
                // last argument.
                TimeControlStartAction(viewModel, intervalType, false)()
            }
        },
        onPairState = { isPaused ->
            if (isPaused.first) {
                // The pair carries the current paused flag and the running timer type. For (true,
                // TIMER), the start action runs with TIMER and true. For (false, TIMER), the view
                // model is paused instead.
                viewModel.viewModelScope.launch {
                    TimeControlStartAction(viewModel, isPaused.second, true)()
                }
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.pause()
                }
            }
        },
        onStop = {
            viewModel.reset()
        }
    )
}

/**
 * The selected tab is the only state held here. All data arrives as parameters and every change
 * leaves through a callback.
 */
@Composable
fun TimerContent(
    loading: Boolean,
    isStarted: Boolean,
    isPaused: Boolean,
    selectedTabIndex: Int = 0,
    timerType: IntervalType = IntervalType.CHRONOMETER,
    intervalType: IntervalKind,
    chronoTime: TimeValue,
    restTime: TimeValue,
    intervalsData: TimeControlData,
    currentTimeTimer: TimeValue,
    percentageTimer: Float,
    isEnabledStartBtn: Boolean,
    onClickBack: () -> Unit,
    onReset: () -> Unit,
    onTypeChange: (IntervalType) -> Unit,
    onIntervalsChange: (TimeControlData) -> Unit,
    onTimerValueChange: (TimeValue) -> Unit,
    onTimerTypeChange: (IntervalType) -> Unit,
    onPairState: (Pair<Boolean, IntervalType>) -> Unit,
    onStop: (IntervalType) -> Unit
) {

    // Tab labels follow the enum's declaration order, so a click on tab n reports
    // IntervalType.values()[n].
    val tabItems = IntervalType.values().map { stringResource(id = it.labelResId) }

    // This is remembered without a key, so selectedTabIndex only sets the initial tab. Later
    // changes to that parameter do not move the selection.
    var selectedTab by remember { mutableStateOf(selectedTabIndex) }

    // The bottom bar's pause/resume callback drops the type that StartStopButton passes. It sends
    // the current isPaused flag with the running timerType instead.
    Scaffold(
        bottomBar = {
            StartStopButton(
                onStop = onStop,
                onPairState = {
                    onPairState.invoke(Pair(isPaused, timerType))
                },
                onStart = onTimerTypeChange,
                isStarted = isStarted,
                isPaused = isPaused,
                isEnabled = isEnabledStartBtn,
                selectedTabIndex = selectedTab,
                timerType = timerType
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            val toolbarConfig = ToolbarConfig(
                titleText = stringResource(R.string.btn_txt_time_control),
                isBack = true,
                onClickBack = onClickBack,
                colorComponent = colorResource(R.color.white)
            )
            PlayerTopBar(
                toolbarConfig,
                elevation = 0.dp
            )
            CardSurface()
            Spacer(modifier = Modifier.height(16.dp))
            // While loading, only a divider is shown in place of the tab row and tab body.
            if (loading) {
                DividerSection()
            } else {
                // A click updates the local selection first and then reports the enum at that
                // position.
                ListTabRow(listText = tabItems, selected = selectedTab, onClickTab = {
                    selectedTab = it
                    onTypeChange(IntervalType.values()[it])
                })
                // Any index other than 0, 1 or 2 renders no body.
                when (selectedTab) {
                    0 -> FullHoursPicker(value = chronoTime)
                    1 -> {
                        // The countdown control is enabled only when a timer is started and its
                        // running type is TIMER. Viewing this tab while another type runs leaves
                        // it disabled.
                        TimeControl(
                            progress = percentageTimer,
                            time = restTime,
                            timerTime = currentTimeTimer,
                            enabled = isStarted && timerType == IntervalType.TIMER,
                            onClickSkip = onReset,
                            onValueChange = onTimerValueChange,
                            kind = intervalType,
                            type = timerType
                        )
                    }

                    2 -> {
                        // isTimer is true only when a started timer's type is INTERVALS. This
                        // mirrors the rule on the timer tab.
                        IntervalEditor(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 42.dp),
                            isTimer = isStarted && timerType == IntervalType.INTERVALS,
                            countDown = currentTimeTimer,
                            progress = percentageTimer,
                            onClickSkip = onReset,
                            settings = intervalsData,
                            onSaveData = onIntervalsChange,
                            kind = intervalType,
                            type = timerType
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chooses the bottom action for the selected tab.
 */
@Composable
fun StartStopButton(
    onStop: (IntervalType) -> Unit,
    onPairState: (IntervalType) -> Unit,
    onStart: (IntervalType) -> Unit,
    isStarted: Boolean = false,
    isPaused: Boolean = false,
    isEnabled: Boolean = true,
    selectedTabIndex: Int,
    timerType: IntervalType
) {
    // The tab index is matched against each entry's value property, not its ordinal. An index with
    // no match falls back to CHRONOMETER.
    val currentType = IntervalType.entries.firstOrNull { it.value == selectedTabIndex }
        ?: IntervalType.CHRONOMETER

    // The button pair appears only when the running timer belongs to the selected tab. For
    // example, with TIMER running and the chronometer tab selected, the Start button is shown
    // instead. The right button reads restart while paused and stop otherwise.
    if (isStarted && timerType == currentType) {
        TwoButtonRow(
            modifier = Modifier.fillMaxWidth(),
            leftText = stringResource(R.string.txt_btn_reset),
            leftColor = colorResource(R.color.darkButton),
            onClickLeft = {
                onStop(currentType)
            },
            rightText = stringResource(if (isPaused) R.string.txt_restart else R.string.txt_btn_stop),
            rightColor = colorResource(R.color.corporate_color),
            rightEnabled = true,
            onClickRight = {
                onPairState(currentType)
            }
        )
    } else {
        // Start reports the selected tab's type, which TimerControl passes to
        // TimeControlStartAction.
        IconTextButton(
            text = stringResource(R.string.txt_btn_start),
            enabled = isEnabled,
            onClickButton = {
                onStart(currentType)
            }
        )
    }
}
