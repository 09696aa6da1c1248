/*
 * A row holder whose item view is the binding's content, cast to RecyclerView.
 */
package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MultiRootBinding

class FormPageViewHolder(
    val binding: MultiRootBinding
) : RecyclerView.ViewHolder(binding.content as RecyclerView)
