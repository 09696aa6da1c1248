/*
 * Draws the screen for the slot kind of the selected entry. The rewards screen gets the action,
 * cancel and retry callbacks, and the seat screen gets the field-change callback.
 */
package timetable.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.titlesubtitle.WalletScreen as BookingDropdown
import app.ui.titlesubtitle.showScreen as RewardsPointsScreen

@Composable
fun bookingItemContent(
    entries: ArrayList<Pair<SlotKind, String>>,
    onAction: () -> Unit, onCancel: () -> Unit, onRetry: () -> Unit, onFieldChange: (String, String) -> Unit,
    selectedIndex: MutableState<Int>) {
    // Throws if selectedIndex is outside entries; kinds other than REWARD_POINTS and SEAT draw
    // nothing.
    when (entries[selectedIndex.value].first) {
        SlotKind.REWARD_POINTS -> RewardsPointsScreen(Modifier.fillMaxSize(),
            onClickShowTutorial = onAction, onClickRequestRewards = onCancel, onClickAccessToRewards = onRetry)
        SlotKind.SEAT -> BookingDropdown(
            modifier = Modifier.fillMaxSize(),
            onClickPlansCredits = onFieldChange)
        else -> {}
    }
}
