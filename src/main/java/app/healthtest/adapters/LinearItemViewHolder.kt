/*
 * Wraps a ScoreCardBinding as a RecyclerView row. Its rootCardView must be a LinearLayout, or the
 * cast throws ClassCastException when the holder is built.
 */
package app.healthtest.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScoreCardBinding

class LinearItemViewHolder(
    val binding: ScoreCardBinding
) : RecyclerView.ViewHolder(binding.rootCardView as LinearLayout) {
    companion object {

        const val ZERO: Int = 0

    }
}
