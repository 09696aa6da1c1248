/*
 * Confirm callback that makes the reader's container invisible again, keeping its layout space.
 */
package app.qrscan

import android.view.View
import app.clicklisteners.ResultScreenFragment

class LoadingHider(private val fragment: ReadQrFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        (fragment.binding.container as View).visibility = View.INVISIBLE
    }
}
