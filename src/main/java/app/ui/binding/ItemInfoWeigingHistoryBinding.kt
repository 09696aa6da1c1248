package app.ui.binding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/** One weighing row of the weighing history (item_info_weiging_history): date, hour, value and delete button. */
class ItemInfoWeigingHistoryBinding(
    private val rootView: ConstraintLayout,
    val deleteButton: AppCompatImageView,
    val guideline: Guideline,
    val dateText: TextView,
    val hourText: TextView,
    val valueText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    fun asConstraintLayout(): ConstraintLayout = rootView
}
