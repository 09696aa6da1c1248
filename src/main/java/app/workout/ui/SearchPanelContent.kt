/*
 * Shows a rest-time editor inside a padded column for a lazy list item and keeps two states owned
 * by the caller in step with it. A focus change writes the expanded flag. An edit replaces the
 * stored time before the selection callback runs.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.exercise.ui.RestTimeEditor
import time.MutableTimeValue
import time.TimeValue

@Composable
fun LazyItemScope.SearchPanelContent(
    expandedState: MutableState<Boolean>,
    searchResultsState: MutableState<MutableTimeValue>,
    onResultSelected: (TimeValue) -> Unit,
    isLoading: Boolean
) {
    Column(modifier = Modifier.padding(16.dp)) {
        val searchResults = searchResultsState.value

        // The editor is hidden while isLoading is true. Both remembered lambdas are rebuilt only
        // when their keyed states or callback change.
        RestTimeEditor(
            restTime = searchResults,
            visible = !isLoading,
            onFocused = remember(expandedState) { { open: Boolean -> expandedState.value = open } },
            onChanged = remember(searchResultsState, onResultSelected) {
                { time: TimeValue ->
                    searchResultsState.value = MutableTimeValue(time.hours, time.minutes, time.seconds)
                    // This runs after the state write, so a callback that reads searchResultsState
                    // already sees the new time.
                    onResultSelected(time)
                }
            }
        )
    }
}
