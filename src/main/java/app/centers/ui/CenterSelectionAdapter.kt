/*
 * Shows a list of centers, each row drawn by CenterViewHolder, and reports the tapped center to a
 * CenterSelectionListener. The selection value passed in is only forwarded to each row for
 * display; the adapter never changes it.
 */
package app.centers.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding
import com.zalnerix.common.entities.api.CentersData
import android.view.LayoutInflater
import java.util.ArrayList

class CenterSelectionAdapter(
    private val items: ArrayList<CentersData>,
    listener: CenterSelectionListener,
    private var positionSelected: Int,
    private var defaultPosition: Int
) : RecyclerView.Adapter<CenterViewHolder>() {

    private val listener: CenterSelectionListener = listener

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CenterViewHolder, position: Int) {
        // positionSelected is compared by the holder with each item's id, not with the list index,
        // to decide which row appears checked.
        holder.bind(items[position], positionSelected)

        holder.itemView.setOnClickListener {
            // The item is looked up with the position captured when the row was bound; what
            // happens after the tap is left entirely to the listener.
            listener.onCenterSelected(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CenterViewHolder {
        // The cast requires the parent to be a RecyclerView; any other ViewGroup would throw
        // ClassCastException here.
        val listItemRoutineBinding = DynamicFormBinding.inflateSelector(
            LayoutInflater.from(parent.context),
            parent as RecyclerView
        )
        return CenterViewHolder(
            listItemRoutineBinding
        )
    }
}
