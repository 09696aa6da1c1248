/*
 * Holds a result card's ScoreCardBinding; its itemView is scoreText, not the binding's root.
 */
package alrelia.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreCardBinding

class VideoItemViewHolder(
    val binding: ScoreCardBinding
) : RecyclerView.ViewHolder(binding.scoreText) {
    companion object {
        const val VIEW_TYPE_FILTER = 0
    }
}
