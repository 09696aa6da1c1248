/*
 * Holds the ScreenBinding built in FitQuestAdapter.onCreateViewHolder and uses its root, cast to
 * RelativeLayout, as the item view.
 */
package app.healthtest.adapters

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ScreenBinding

class TableTestInfoViewHolder(val binding: ScreenBinding) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout) {
    companion object {
        val VIEW_TYPE = 0
    }
}
