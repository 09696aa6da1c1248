/*
 * Confirm callback that closes the reader fragment's activity, if it has one.
 */
package app.qrscan

import app.clicklisteners.ResultScreenFragment

class ActivityFinisher(private val fragment: ReadQrFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.activity?.finish()
    }
}
