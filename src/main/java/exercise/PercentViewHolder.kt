/*
 * Binds one percentage row: its label, a click callback carrying that row's percent, and a
 * background chosen by comparing the row with the selected percent.
 */
package exercise

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.SimpleItemSelectorBinding

internal class PercentViewHolder(
    val binding: SimpleItemSelectorBinding,
    val listener: PercentClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun interface PercentClickListener {
        fun onPercentClicked(percent: Int)
    }

    fun bind(percent: Int, selectedPercent: Int) {
        binding.simpleTextviewItem.text = itemView.context.getString(
            R.string.txt_percentage_label_android, percent.toString()
        )
        with(binding.root) {
            setOnClickListener { listener.onPercentClicked(percent) }
            // Both branches set a background because a recycled holder would otherwise keep the
            // highlight from the row it showed before.
            when (percent) {
                selectedPercent -> background = ContextCompat.getDrawable(
                    context, R.drawable.corner_all_rounded_background_gray
                )
                else -> setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
