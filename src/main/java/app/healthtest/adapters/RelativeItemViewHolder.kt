/*
 * Wraps a ScoreCardBinding as a RecyclerView row whose item view is its guideline. That view must
 * be a RelativeLayout, or the cast throws ClassCastException on construction.
 */
package app.healthtest.adapters

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreCardBinding

class RelativeItemViewHolder(
    val binding: ScoreCardBinding
) : RecyclerView.ViewHolder(binding.guideline as RelativeLayout) {
    companion object {

        const val ZERO: Int = 0

    }
}
