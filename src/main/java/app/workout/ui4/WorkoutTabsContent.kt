/*
 * Draws the workout list header: an optional two-tab row, a search area whose layout depends on
 * the selected tab, and a favorites-only switch. The tab selection lives in the caller's
 * MutableState, so a tab click writes it directly and recomposition switches the search layout.
 * The caller owns the search text and the favorites flag, and this function only reports changes
 * to them through callbacks.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.TabList as ListTabRow
import ui.components.SearchBar as SearchBarScreen

@Composable
fun WorkoutTabsContent(
    showTabs: Boolean,
    selectedTab: MutableState<Int>,
    query: String,
    onQueryChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    showOnlyFavorites: Boolean,
    onFavoriteChange: (Boolean) -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        // selectedTab is still read below when the tabs are hidden, so its value alone chooses the
        // search layout.
        if (showTabs) {
            // The labels are passed in list order, and the index from onClickTab is stored
            // unchanged in the shared selectedTab state.
            ListTabRow(
                modifier = Modifier.padding(horizontal = 16.dp), listText = listOf(
                    stringResource(R.string.txt_tab_timetable),
                    stringResource(R.string.txt_my_workouts)
                ), selected = selectedTab.value, onClickTab = { selectedTab.value = it })
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Every tab except index 1 gets a search bar plus a button, and index 1 gets a full-width
        // search bar with no button.
        if (selectedTab.value != 1) {
            Row(
                Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights of 2.7 and 1.2 split the row's remaining width about 69% to 31% (2.7/3.9
                // and 1.2/3.9) between the bar and the button.
                SearchBarScreen(
                    modifier = Modifier.weight(2.7f),
                    textHint = stringResource(R.string.txt_filter_search_name),
                    searchText = query,
                    searchBy = stringResource(R.string.txt_look_for_workout),
                    onSearchTextChanged = onQueryChange,
                    enabled = true
                )
                // The button calls onClearSearch even though it shows the search icon.
                Button(
                    onClick = onClearSearch,
                    modifier = Modifier
                        .weight(1.2f)
                        .padding(start = 8.dp, bottom = 18.dp)
                        .clip(RoundedCornerShape(5))
                ) {
                    Icon(Icons.Default.Search, contentDescription = null)
                }
            }
        } else {
            // Full-width search bar
            SearchBarScreen(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                textHint = stringResource(R.string.txt_filter_search_name),
                searchText = query,
                searchBy = stringResource(R.string.txt_look_for_workout),
                onSearchTextChanged = onQueryChange,
                enabled = true
            )
        }
    }
    // Favorites filter
    Row(
        Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The switch only displays showOnlyFavorites and reports taps to onFavoriteChange, so it
        // flips only after the caller passes in a new value.
        Switch(
            checked = showOnlyFavorites,
            onCheckedChange = onFavoriteChange,
            colors = SwitchDefaults.colors()
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            stringResource(R.string.txt_show_only_favorite),
            style = MaterialTheme.typography.body2
        )
    }
    // Like the favorites Row, this spacer sits outside the Column and is emitted directly into the
    // caller's layout, so the parent decides where it is placed.
    Spacer(modifier = Modifier.height(16.dp))
}
