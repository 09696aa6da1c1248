/*
 * Renders the timetable filter panel as one vertically scrolling column, with a switch row for
 * each group and each activity. Each map entry's key supplies the row's name and id, and its value
 * supplies the checked state. The click callbacks are passed straight to the rows, so any change
 * in state happens in the caller's maps or handlers.
 */
package app.timetable.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import ui.components.CardSurface
import ui.components.SwitchRowNkt

@Composable
fun filterSection(
    modifier: Modifier = Modifier,
    groups: MutableMap<CalendarBookingType, Boolean>,
    activities: MutableMap<ActivityFilterType, Boolean>,
    onClickGroup: (position: Boolean, id: Int) -> Unit,
    onClickActivity: (position: Boolean, id: Int) -> Unit
) = Column(
    modifier = modifier.verticalScroll(rememberScrollState()),
) {

    Spacer(modifier = Modifier.height(32.dp))
    // An empty map hides the whole section, heading included.
    if (groups.isNotEmpty()) {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
        ) {
            Text(
                text = stringResource(id = R.string.txt_group),
                modifier = Modifier
                    .padding(bottom = 9.dp),
                style = MaterialTheme.typography.titleSmall
            )
            CardSurface()
            // A CardSurface comes before the first row and after every row, so three groups
            // produce four CardSurface calls.
            groups.forEach {
                SwitchRowNkt(name = it.key.name, index = it.key.id, checked = it.value, onClickItem = onClickGroup)
                CardSurface()
            }
        }
    }

    if (activities.isNotEmpty()) {

        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
        ) {

            // The top padding of 24 dp applies even when the group section above is hidden.
            Text(
                text = stringResource(id = R.string.txt_activities),
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 9.dp),
                style = MaterialTheme.typography.titleSmall)

            CardSurface()
            // Rows follow the map's iteration order.
            activities.forEach { activity ->
                SwitchRowNkt(name = activity.key.name, index = activity.key.id, checked = activity.value, onClickItem = onClickActivity)
                CardSurface()
            }

        }

    }
    // The tall trailing spacer extends the scrollable area 105 dp past the last row.
    Spacer(modifier = Modifier.height(105.dp))
}
