/*
 * Lists strings as radio-button rows. Tapping a row checks its radio button, then posts a call to
 * the main thread that reports the row's position to the listener 400 ms later. Each holder
 * created in onCreateViewHolder is cast back in onBindViewHolder, and every row except the last
 * shows a divider.
 */
package app.clicklisteners

import android.view.LayoutInflater
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleSelectorBinding
import com.proyecto.zapopanalcubo.R

class SingleSelectorAdapter(
    val elementList: ArrayList<String>,
    val listener: SingleSelectorDialogFragment.OnItemSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return elementList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder builds only SingleSelectorViewHolder.
        val viewHolder = holder as SingleSelectorViewHolder
        val item = elementList[position]
        viewHolder.run {
            binding.rbSingleSelector.text = item

            // The lambda captures the position passed to this bind. The 400 ms delay lets the
            // checked state show before the listener reacts, and each tap posts its own delayed
            // call.
            binding.singleSelectorClicker.setOnClickListener {
                binding.rbSingleSelector.isChecked = true
                Handler(Looper.getMainLooper()).postDelayed({ listener?.onItemSelected(position) }, 400L)
            }

            // The last row hides its divider
            binding.dividerView.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SingleSelectorViewHolder {
        val binding = SingleSelectorBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.single_selector_item, parent, false)
        )
        // itemCount is the list size when the holder is created, e.g. 5 for five strings. It is
        // not updated when the holder is reused.
        val holder = SingleSelectorViewHolder(
            binding,
            itemCount
        )
        return holder
    }
}
