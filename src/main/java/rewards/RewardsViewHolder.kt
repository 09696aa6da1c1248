package rewards

import androidx.compose.ui.platform.ComposeView
import app.diary.DiaryViewHolder
import diary.DiaryView

/**
 * Holder of the diary's rewards card, drawn in Compose into [composeView].
 */
class RewardsViewHolder(val composeView: ComposeView) : DiaryViewHolder(composeView) {

    override fun bind(data: DiaryView) {
        data.showItem(composeView)
        data.clearDiary()
    }
}
