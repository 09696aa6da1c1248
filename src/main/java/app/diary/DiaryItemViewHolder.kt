/*
 * Shows a diary card by passing its binding to the item's showItem, then calling clearDiary.
 */
package app.diary

import com.zalnerix.diary.databinding.ComponentYourDiaryBinding
import diary.DiaryView

class DiaryItemViewHolder(val binding: ComponentYourDiaryBinding) : DiaryViewHolder(binding.root) {

    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
