/*
 * Holds one poll question form, which the adapter fills at bind.
 */
package app.diary

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding

class QuestionViewHolder(
    val binding: DynamicFormBinding
) : RecyclerView.ViewHolder(binding.asConstraintLayout())
