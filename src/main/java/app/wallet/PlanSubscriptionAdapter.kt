/*
 * Shows a fixed list of plans in a RecyclerView. onCreateViewHolder inflates the platform's
 * two-line item layout for each row, and the holder finds text1 and text2 once. onBindViewHolder
 * then writes the title and subtitle of the plan at that position into them.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.wallet.PlanSubscription

/** The member's subscriptions, one row each with the plan's title and subtitle. */
class PlanSubscriptionAdapter(private val plans: List<PlanSubscription>) : RecyclerView.Adapter<PlanSubscriptionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // RecyclerView passes positions from 0 below getItemCount, so indexing the list stays
        // within its bounds.
        holder.title.text = plans[position].title
        holder.subtitle.text = plans[position].subtitle
    }

    /**
     * The count is the size of the list given to the constructor, so an empty list shows no rows.
     */
    override fun getItemCount() = plans.size
}
