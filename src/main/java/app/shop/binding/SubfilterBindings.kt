package app.shop.binding

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SimpleContainerBinding

/** A second-level filter of the shop's filter dialog (item_subfilter_in_category): its box, arrow and third-level list. */
class SubfilterBinding(
    private val rootView: LinearLayout,
    val subfilter: CheckBox,
    val subsubfilterContainer: LinearLayout,
    val itemFilterSubcategory: ConstraintLayout,
    val arrow: AppCompatImageView,
    val divider: SimpleContainerBinding
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** A third-level filter of the shop's filter dialog (item_subsubfilter_in_category). */
class SubsubfilterBinding(
    private val rootView: ConstraintLayout,
    val subSubfilter: CheckBox,
    val divider: SimpleContainerBinding
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
