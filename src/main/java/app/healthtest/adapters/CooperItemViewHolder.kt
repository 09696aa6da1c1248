/*
 * Row holder for one Cooper test; it keeps the distance-unit choice and label, which the adapter
 * reads back while binding.
 */
package app.healthtest.adapters

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreCardBinding

class CooperItemViewHolder(
    val useMiles: Boolean, val unit: String,
    val binding: ScoreCardBinding
) : RecyclerView.ViewHolder(binding.guideline as RelativeLayout) {

    companion object {
        const val TYPE_ITEM = 0x00
    }
}
