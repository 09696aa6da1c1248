/*
 * Lists registration centers as checkbox rows and keeps at most one of them ticked. The choice is
 * stored by center id. A row click saves that id, rebinds every row and then passes the center to
 * the CenterSelectorListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

class CenterSelectorAdapter(
    originalCenters: ArrayList<CentersToRegisterItem>,
    private val listener: CenterSelectorListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no center chosen; rows are matched by id, not by position.
     */
    private var selectedId: Int = -1
    private var selectedPosition: Int = -1
    private val listCenter: ArrayList<CentersToRegisterItem> = arrayListOf()

    init {
        // Copying means later adds or removes on the caller's list do not change the rows.
        listCenter.addAll(originalCenters)
    }

    override fun getItemCount(): Int {
        return listCenter.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CenterSelectorViewHolder
        val item = listCenter[position]
        val titleView = holder.binding.titleView as CheckBox
        // Removes any listener left from an earlier bind before isChecked is set, so setting the
        // state cannot trigger it.
        titleView.setOnCheckedChangeListener(null)
        titleView.text = item.name.getHTMLSpan()
        titleView.isChecked = item.id == selectedId
        holder.binding.formLayout.visibility = View.GONE
        holder.itemView.setOnClickListener {
            selectedPosition = position
            selectedId = listCenter[position].id
            // Rebinding every row clears the tick on the previously chosen center.
            notifyDataSetChanged()
            listener.onCenterSelected(listCenter[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CenterSelectorViewHolder(
            binding = DynamicFormBinding.inflateSelector(
                LayoutInflater.from(parent.context),
                parent as RecyclerView
            )
        )
    }
}
