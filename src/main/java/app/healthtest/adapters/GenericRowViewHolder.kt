/*
 * Holds a ScoreCardBinding and uses its guideline view, cast to RelativeLayout, as the item view;
 * VIEW_TYPE is 0.
 */
package app.healthtest.adapters

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreCardBinding

class GenericRowViewHolder(val binding: ScoreCardBinding) :
    RecyclerView.ViewHolder(binding.guideline as RelativeLayout) {
    companion object {
        val VIEW_TYPE = 0
    }
}
