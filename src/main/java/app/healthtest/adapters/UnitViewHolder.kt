/*
 * Wraps a ScoreCardBinding whose guideline, cast to RelativeLayout, is the item view. It also
 * carries a unit string, an item position and a selection flag, all fixed when the holder is
 * created.
 */
package app.healthtest.adapters

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreCardBinding

class UnitViewHolder(
    val unit: String,
    val itemPosition: Int,
    val selected: Boolean,
    val binding: ScoreCardBinding
) : RecyclerView.ViewHolder(binding.guideline as RelativeLayout) {
    companion object {

        const val ZERO: Int = 0

    }
}
