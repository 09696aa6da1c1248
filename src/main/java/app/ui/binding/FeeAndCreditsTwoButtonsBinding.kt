package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Fee or credits dialog with one action: its title, message, the action and cancel buttons and their row. */
class FeeAndCreditsTwoButtonsBinding(
    private val rootView: ConstraintLayout,
    val actionView: TextView,
    val cancelView: View,
    val messageView: View,
    val titleView: View,
    val linkView: LinearLayout,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    fun requireConstraintLayout(): ConstraintLayout = rootView
}
