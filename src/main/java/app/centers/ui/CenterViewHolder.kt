/*
 * Fills one center row from the binding: a checkbox carries the center name and selection state, a
 * text view carries the address.
 */
package app.centers.ui

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding
import com.zalnerix.common.entities.api.CentersData

class CenterViewHolder(val itemBinding: DynamicFormBinding) : RecyclerView.ViewHolder(itemBinding.asConstraintLayout()) {

    fun bind(
        centerData: CentersData,
        positionSelected: Int
    ) {
        itemBinding.titleView.apply {
            // The binding's title view must really be a CheckBox, otherwise this cast throws.
            this as CheckBox

            // To avoid checkbox triggers
            setOnCheckedChangeListener(null)

            text = centerData.name
            // Example: a center with id 7 and positionSelected 7 is checked; every other row is
            // unchecked.
            isChecked = centerData.id == positionSelected
        }

        itemBinding.formLayout.apply {
            // The form layout view must be a TextView for this cast to succeed.
            this as TextView
            text = centerData.address
        }
    }
}
