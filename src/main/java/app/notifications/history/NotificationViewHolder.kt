/*
 * Holds a notification row binding, rooted at the binding's required constraint layout.
 */
package app.notifications.history

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowDoubleBinding

class NotificationViewHolder(val binding: ItemRowDoubleBinding) : RecyclerView.ViewHolder(binding.requireConstraintLayout())
