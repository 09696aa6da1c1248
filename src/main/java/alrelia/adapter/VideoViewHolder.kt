/*
 * Holds one card's MultiRootBinding for VideoListAdapter, rooted at its root.
 */
package alrelia.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiRootBinding

class VideoViewHolder(
    val binding: MultiRootBinding
) : RecyclerView.ViewHolder(binding.root)
