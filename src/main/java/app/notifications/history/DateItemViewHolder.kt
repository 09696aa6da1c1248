/*
 * Holds the bound row that the history adapter fills with a formatted date.
 */
package app.notifications.history

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddElementBinding

class DateItemViewHolder(val binding: AddElementBinding) : RecyclerView.ViewHolder(binding.root)
