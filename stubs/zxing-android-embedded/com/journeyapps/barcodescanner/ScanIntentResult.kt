// Stand-in for zxing-android-embedded: the outcome of a scan, read from the result intent (null contents when cancelled).
package com.journeyapps.barcodescanner

import android.app.Activity
import android.content.Intent

class ScanIntentResult(val contents: String?, val formatName: String?, val originalIntent: Intent?) {

    companion object {
        const val EXTRA_RESULT = "SCAN_RESULT"
        const val EXTRA_RESULT_FORMAT = "SCAN_RESULT_FORMAT"

        @JvmStatic
        fun parseActivityResult(resultCode: Int, intent: Intent?): ScanIntentResult =
            if (resultCode == Activity.RESULT_OK && intent != null) {
                ScanIntentResult(intent.getStringExtra(EXTRA_RESULT), intent.getStringExtra(EXTRA_RESULT_FORMAT), intent)
            } else {
                ScanIntentResult(null, null, intent)
            }
    }
}
