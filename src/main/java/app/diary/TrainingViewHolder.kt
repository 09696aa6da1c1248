package app.diary

import app.ui.binding2.ChartCardBinding
import diary.DiaryView

class TrainingViewHolder(val binding: ChartCardBinding) : DiaryViewHolder(binding.root) {
    /**
     * Renders first, then clears, so the chart is shown before its state is reset.
     */
    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
