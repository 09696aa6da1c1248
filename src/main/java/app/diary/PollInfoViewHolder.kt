/*
 * Diary row that has the diary view show this card and then clears the diary on every bind.
 */
package app.diary

import app.ui.binding2.SimpleCardBinding
import diary.DiaryView

class PollInfoViewHolder(
    val binding: SimpleCardBinding
) : DiaryViewHolder(binding.root) {
    override fun bind(diary: DiaryView) {
        diary.showItem(this.binding)
        diary.clearDiary()
    }
}
