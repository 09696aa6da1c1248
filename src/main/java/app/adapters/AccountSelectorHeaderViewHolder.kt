/*
 * Holds the account selector's header row, whose root is a LinearLayout.
 */
package app.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class AccountSelectorHeaderViewHolder(
    view: LinearLayout
) : RecyclerView.ViewHolder(view)
