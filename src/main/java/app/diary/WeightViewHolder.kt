package app.diary

import app.ui.binding2.ListCardBinding
import diary.DiaryView

class WeightViewHolder(val binding: ListCardBinding) : DiaryViewHolder(binding.root) {

    /**
     * Renders first, then clears, so the card is shown before its state is reset.
     */
    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
