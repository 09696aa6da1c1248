package app.listing.holders

import android.view.View
import app.clicklisteners.FeeAndCreditsTwoButtonDialog
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData

/**
 * A click dispatched by case number to the screen (target) it acts on, with the data (payload) it
 * needs: 4 is the fee button of the two-button fee and credits dialog (it closes, then the booking
 * screen hears the fee choice through onDismiss, as in the three-button dialog).
 */
class ActionClickListener(
    private val action: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            4 -> {
                (target as FeeAndCreditsTwoButtonDialog).dismiss()
                (payload as FeeAndCreditsDialogData).listener?.onDismiss()
            }
            else -> throw IllegalArgumentException("No click action $action")
        }
    }
}
