/*
 * Wraps a DynamicFormBinding's constraint-layout root as a list row, carrying completed and status
 * values.
 */
package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding

class DetailViewHolder(
    val binding: DynamicFormBinding,
    val completed: Boolean,
    val status: Int,
) :
    RecyclerView.ViewHolder(binding.asConstraintLayout()) {

}
