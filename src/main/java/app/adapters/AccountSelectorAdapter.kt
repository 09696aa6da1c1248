/*
 * Shows login accounts under a fixed header row and lets the user pick one with a radio button.
 * Row 0 is the header and row n shows accounts[n - 1], so there is one more row than there are
 * accounts. A click stores the row in selectedPosition, rebinds every row and passes the account
 * to the AccountSelectorListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderAccountSelectorBinding
import app.ui.binding.ItemAccountSelectorBinding
import com.zalnerix.common.entities.api.login.Account

class AccountSelectorAdapter(
    private val accounts: List<Account>,
    private val listener: AccountSelectorListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing chosen yet; binding treats only values above 0 as a selection, so the
     * header row can never be checked.
     */
    private var selectedPosition = -1

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return accounts.size + 1
    }

    /**
     * Every position gets its own view type, which is how onCreateViewHolder tells the header
     * (type 0) from account rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AccountSelectorViewHolder) {
            holder.binding.apply {
                itemLoginClickAccountSelector.setOnClickListener {
                    // The position captured at bind time is stored; notifyDataSetChanged then
                    // rebinds every row, which clears the old check.
                    selectedPosition = position
                    notifyDataSetChanged()
                    listener.onAccountSelected(accounts[position - 1])
                }
                val account = accounts[position - 1]
                val isPositionSelected =
                    selectedPosition > 0 && selectedPosition == position
                // Hides the divider under the final row: with 3 accounts itemCount is 4, and
                // position 3 gives 3 + 1 >= 4.
                val isLastElement = position + 1 >= itemCount
                account.photo.loadImage(ivLoginAccountSelector)
                tvLoginNameUserAccountSelector.text = account.name
                tvLoginNameCenterAccountSelector.text = account.centerName.getHTMLSpan()
                rbLoginAccountSelector.isChecked = isPositionSelected
                separatorAccountSelector.visibility = if (isLastElement) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is the position, so 0 is the header
        return when (viewType) {
            0 -> {
                AccountSelectorHeaderViewHolder(
                    HeaderAccountSelectorBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ).root
                )
            }

            else -> {
                AccountSelectorViewHolder(
                    ItemAccountSelectorBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
        }
    }
}
