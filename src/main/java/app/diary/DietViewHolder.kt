package app.diary

import app.ui.binding2.DiaryBinding
import diary.DiaryView

/**
 * Diet cards use DiaryBinding.
 */
class DietViewHolder(val binding: DiaryBinding) : DiaryViewHolder(binding.root) {

    /**
     * Renders first, then clears, so the item is shown before its state is reset.
     */
    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
