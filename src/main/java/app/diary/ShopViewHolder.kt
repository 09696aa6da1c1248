package app.diary

import app.ui.binding2.RecyclerBinding
import diary.DiaryView

class ShopViewHolder(val binding: RecyclerBinding) : DiaryViewHolder(binding.root) {

    /**
     * Renders first, then clears, so the list is shown before its state is reset.
     */
    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
