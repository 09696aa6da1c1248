/*
 * Holder for one question row, rooted at the binding's FrameLayout.
 */
package app.healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleSelectorBinding

class ParQQuestionViewHolder(val binding: SingleSelectorBinding) : RecyclerView.ViewHolder(binding.asFrameLayout())
