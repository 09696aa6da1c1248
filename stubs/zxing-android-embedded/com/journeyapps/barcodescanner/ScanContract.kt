// Stand-in for ZXing Android Embedded's ScanContract: no camera here, so a scan reads the code that the run sets in StandInScanner.
package com.journeyapps.barcodescanner

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** The code the next scan reads (null: the user cancels the scan). */
object StandInScanner {
    var code: String? = null
}

class ScanContract : ActivityResultContract<ScanOptions, ScanIntentResult>() {
    override fun createIntent(context: Context, input: ScanOptions): Intent =
        Intent("com.google.zxing.client.android.SCAN").apply {
            input.extras.forEach { (key, value) -> putExtra(key, value.toString()) }
            input.desiredBarcodeFormats?.let { putExtra("SCAN_FORMATS", it.joinToString(",")) }
        }

    override fun parseResult(resultCode: Int, intent: Intent?): ScanIntentResult =
        if (resultCode == android.app.Activity.RESULT_OK) {
            ScanIntentResult(intent?.getStringExtra("SCAN_RESULT"), intent?.getStringExtra("SCAN_RESULT_FORMAT"))
        } else {
            ScanIntentResult(null, null)
        }

    override fun getSynchronousResult(context: Context, input: ScanOptions): SynchronousResult<ScanIntentResult> {
        val formats = input.desiredBarcodeFormats
        val format = formats?.firstOrNull() ?: "QR_CODE"
        return SynchronousResult(ScanIntentResult(StandInScanner.code, StandInScanner.code?.let { format }))
    }
}
