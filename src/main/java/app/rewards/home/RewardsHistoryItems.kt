package app.rewards.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support.DateUtils
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import ui.components.InfoCard
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

// The points history's title and rows as RewardsScreen calls them; PointsHistoryTitleItem.kt and
// RewardHistoryItem.kt hold the same content as lambda classes, which Kotlin cannot compile.

@Composable
fun PointsHistoryTitleItem(onBack: () -> Unit) {
    PlayerTopBar(
        config = ToolbarConfig(
            isBack = true,
            onClickBack = onBack,
            titleText = stringResource(R.string.txt_points_history),
            colorComponent = colorResource(R.color.white),
        ),
        modifier = Modifier.padding(bottom = 24.dp),
    )
}

@Composable
fun RewardHistoryItem(item: RewardHistory, dateFormat: String?, timeZoneData: TimeZoneData) {
    val points = stringResource(R.string.txt_points_count, item.points)
    // Without the centre's date pattern the server's date is shown as it came.
    val date = dateFormat?.let { with(DateUtils) { item.date.reformatFromString(it, timeZoneData.getTimeZoneByIana()) } } ?: item.date
    // A plus sign only for points earned; a movement made by a member of staff shows the trainer icon.
    InfoCard(
        title = item.title,
        date = date,
        count = if (item.points > 0) "+$points" else points,
        firstDetail = item.description,
        secondDetail = item.user,
        icon = painterResource(if (!item.user.isNullOrBlank()) R.drawable.ic_trainer else R.drawable.ic_mobile),
    )
}
