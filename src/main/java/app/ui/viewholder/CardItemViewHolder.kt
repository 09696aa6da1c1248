/*
 * Wraps a session card binding as a RecyclerView row; its root must be a CardView.
 */
package app.ui.viewholder

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SessionCardBinding

class CardItemViewHolder(val binding: SessionCardBinding):RecyclerView.ViewHolder(binding.root as CardView)
