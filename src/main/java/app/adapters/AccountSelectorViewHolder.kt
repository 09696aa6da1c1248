/*
 * Holds one account row and exposes its view binding for binding data.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAccountSelectorBinding

class AccountSelectorViewHolder(
    val binding: ItemAccountSelectorBinding
) : RecyclerView.ViewHolder(binding.root)
