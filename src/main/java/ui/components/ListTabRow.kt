/*
 * Renders a white tab strip with one text tab for each string in listText. The tab at index
 * selected is highlighted in the corporate color and the other tabs use text_gray_2. A click only
 * reports its index through onClickTab, so the caller must pass that index back as selected for
 * the highlight to move.
 */
package ui.components

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.proyecto.zapopanalcubo.R

@Composable
fun TabList(
    modifier: Modifier = Modifier,
    listText: List<String>,
    selected: Int,
    onClickTab: (Int) -> Unit
) {
    TabRow(
        selectedTabIndex = selected,
        modifier = modifier,
        backgroundColor = Color.White,
        contentColor = Color(ContextCompat.getColor(LocalContext.current, R.color.corporate_color))
    ) {
        // Tabs follow list order, so the index passed to onClickTab is the string's position in
        // listText. The same selected value drives TabRow's indicator through selectedTabIndex.
        listText.forEachIndexed { index, text ->
            Tab(
                selected = index == selected,
                onClick = { onClickTab(index) },
                text = { Text(text = text) },
                selectedContentColor = Color(ContextCompat.getColor(LocalContext.current, R.color.corporate_color)),
                unselectedContentColor = Color(ContextCompat.getColor(LocalContext.current, R.color.text_gray_2))
            )
        }
    }
}
