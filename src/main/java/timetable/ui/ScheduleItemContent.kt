/*
 * Draws a padded title holding the full name formatted by the view model, then a tab area chosen
 * by how many entries there are. One entry gets a fixed label with an indicator beneath it, and
 * nothing can be selected. Two entries get a TabList that shows selectedIndex as the current tab
 * and writes each clicked index back into it.
 */
package timetable.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.TabIndicator
import ui.components.TabList
import ui.theme.tabTextStyle
import ui.theme.titleTextStyle
import wallet.plans.UserNameViewModel

@Composable
internal fun scheduleItemContent(
    state: UserNameViewModel,
    entries: ArrayList<Pair<SlotKind, String>>,
    selectedIndex: MutableState<Int>
) {
    Text(
        text = state.formatFullName(), modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.margin_left),
                top = dimensionResource(id = R.dimen.margin_vertical),
                end = dimensionResource(id = R.dimen.margin_right),
                bottom = dimensionResource(id = R.dimen.margin_general_low)
            ),
        style = titleTextStyle()
    )
    // With zero or more than two entries only the name is drawn, and selectedIndex is neither read
    // nor changed.
    if(entries.size==1){
        // A single entry is shown as one tab filling half of the row
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = entries.first().second,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    textAlign = TextAlign.Center,
                    style = tabTextStyle()
                )
                // The indicator is drawn unconditionally, since the lone tab is always the current
                // one.
                TabIndicator(colorId = R.color.corporate_color, height = 2)
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    } else if(entries.size==2){
        val tabs = entries.map { it.second }
        // A click stores the tab's index in the MutableState, so anything reading selectedIndex,
        // such as bookingItemContent with the same entries, recomposes with the new choice.
        TabList(listText = tabs, selected = selectedIndex.value) { selectedIndex.value = it }
    }
}
