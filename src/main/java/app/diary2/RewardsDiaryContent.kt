package app.diary2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * The rewards card of the diary: the member's points; a tap opens rewards (through the tutorial
 * while it is not done).
 */
@Composable
fun DiaryContent(component: RewardsDiaryComponent) {
    val state by component.viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) { component.viewModel.requestRewardsSettings() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { component.navigateToRewards() }
            .padding(16.dp)
    ) {
        Text(text = stringResource(R.string.txt_access_to_rewards), style = MaterialTheme.typography.h6)
        Text(text = state.points, style = MaterialTheme.typography.body1)
    }
}
