/*
 * Shows a diet card by passing its binding to the item's showItem, then calling clearDiary.
 */
package app.diary

import com.zalnerix.diary.databinding.IncludeDiaryCardBinding
import diary.DiaryView

class DietViewHolder(val binding: IncludeDiaryCardBinding) : DiaryViewHolder(binding.root) {

    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
