/*
 * Shows a two-tab strip whose selected index is read from and written to a MutableState shared
 * with its caller.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ui.components.TabList
import com.proyecto.zapopanalcubo.R

@Composable
private fun ExecutionTabsItem(selectedTab: MutableState<Int>) {
    val tabs = listOf(
        stringResource(R.string.txt_execute),
        stringResource(R.string.txt_description),
    )
    // The click lambda is remembered per state holder, so TabList gets the same instance across
    // recompositions.
    TabList(
        listText = tabs,
        selected = selectedTab.value,
        onClickTab = remember(selectedTab) { { index: Int -> SelectedIndexSetter(selectedTab, index) } }
    )
}
