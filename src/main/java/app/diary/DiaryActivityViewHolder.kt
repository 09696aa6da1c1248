/*
 * Holds one diary row's view binding and the NavController used when that row is tapped.
 */
package app.diary

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemDiaryActivityBinding
import androidx.navigation.NavController

class DiaryActivityViewHolder(
    val binding: ItemDiaryActivityBinding,
    val navController: NavController
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
