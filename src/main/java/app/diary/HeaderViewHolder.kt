/*
 * Shows a header by passing its binding to showItem, then calling clearDiary.
 */
package app.diary

import app.ui.binding2.HeaderBinding
import diary.DiaryView

class HeaderViewHolder(val binding: HeaderBinding) : DiaryViewHolder(binding.root) {

    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
