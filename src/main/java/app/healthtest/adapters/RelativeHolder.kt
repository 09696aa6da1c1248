/*
 * Wraps a ScoreCardBinding and uses its guideline view as the holder's item view.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreCardBinding

class RelativeHolder(val binding: ScoreCardBinding) : RecyclerView.ViewHolder(binding.guideline) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }

}
