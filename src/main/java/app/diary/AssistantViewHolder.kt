/*
 * Shows an assistant card by passing its binding to the item's showItem, then calling clearDiary.
 */
package app.diary

import com.zalnerix.diary.databinding.ComponentYourAssistantBinding
import diary.DiaryView

class AssistantViewHolder(val binding: ComponentYourAssistantBinding) : DiaryViewHolder(binding.root) {

    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
