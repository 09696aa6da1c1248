/*
 * Shows a shop card by passing its binding to the item's showItem, then calling clearDiary.
 */
package app.diary

import com.zalnerix.diary.databinding.ComponentShopBinding
import diary.DiaryView

class ShopViewHolder(val binding: ComponentShopBinding) : DiaryViewHolder(binding.root) {

    override fun bind(data: DiaryView) {
        data.showItem(binding)
        data.clearDiary()
    }
}
