package app.diary

import androidx.recyclerview.widget.RecyclerView
import app.bridge.NavController2
import app.ui.binding2.ItemDiaryActivityBinding

class DiaryActivityViewHolder(
    val binding: ItemDiaryActivityBinding,
    val navController: NavController2
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * viewType is 0; the adapter does not override getItemViewType, so every row uses the default
     * view type.
     */
    companion object {
        const val viewType = 0
    }
}
