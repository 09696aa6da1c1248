/*
 * Draws a two-tab list, execute then description, that reads its selection from a caller-owned
 * integer state and writes it back.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import ui.components.TabList

internal class ExecuteDescriptionTabs(
    private val selectedTab: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        // remember, keyed on selectedTab, reuses one SetIntegerAction across recompositions, so a
        // click stores the index TabList passes into selectedTab.
        TabList(
            listText = listOf(
                stringResource(R.string.txt_execute),
                stringResource(R.string.txt_description)
            ),
            selected = selectedTab.value,
            onClickTab = remember(selectedTab) { SetIntegerAction(selectedTab) }
        )
    }
}
