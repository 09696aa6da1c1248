/*
 * Lists twenty selectable percentages and tracks which one is selected. The adapter is also every
 * holder's click listener: a click stores the percent and rebinds all rows, so only the matching
 * row is highlighted.
 */
package exercise

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.databinding.SimpleItemSelectorBinding

internal class PercentAdapter(
    var selectedPercent: Int
) : RecyclerView.Adapter<PercentViewHolder>(),
    PercentViewHolder.PercentClickListener {

    override fun getItemCount(): Int = 20

    override fun onBindViewHolder(holder: PercentViewHolder, position: Int) {
        // Position maps to percent as (position + 1) * 5, so row 0 shows 5 and row 19 shows 100.
        holder.bind(
            percent = (position + 1) * 5,
            selectedPercent = selectedPercent
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PercentViewHolder {
        val viewBinding = SimpleItemSelectorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PercentViewHolder(viewBinding, listener = this@PercentAdapter)
    }

    override fun onPercentClicked(percent: Int) {
        selectedPercent = percent
        notifyDataSetChanged()
    }

}
