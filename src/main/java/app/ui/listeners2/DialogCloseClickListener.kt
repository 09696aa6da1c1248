package app.ui.listeners2

import android.view.View
import androidx.fragment.app.DialogFragment
import app.profile.nav.ProfileProgressFragment

/**
 * A click that runs [action]. Screens build it either with the action itself, or with a case number and the
 * screen it acts on: 7 closes a dialog (the fees dialog's cancel), 28 opens the manual weight register from the
 * progress tab. (The diet's data-protection accept is done by DietLOPDFragment's own click listener.)
 */
class DialogCloseClickListener(private val action: () -> Unit) : View.OnClickListener {

    constructor(caseIndex: Int, target: Any) : this({
        when (caseIndex) {
            28 -> (target as ProfileProgressFragment).openManualRegisterWeight()
            else -> (target as DialogFragment).dismiss()
        }
    })

    override fun onClick(view: View) = action()
}
