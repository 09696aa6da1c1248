/*
 * Shows a training plan by passing its binding to showItem, then calling clearDiary.
 */
package app.diary

import com.zalnerix.diary.databinding.ComponentTrainingPlanBinding
import diary.DiaryView

class TrainingViewHolder(val binding: ComponentTrainingPlanBinding) : DiaryViewHolder(binding.root) {
    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
