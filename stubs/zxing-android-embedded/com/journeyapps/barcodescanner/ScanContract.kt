// Stand-in for zxing-android-embedded: the activity-result contract that launches a scan and returns what was read.
package com.journeyapps.barcodescanner

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ScanContract : ActivityResultContract<ScanOptions, ScanIntentResult>() {
    override fun createIntent(context: Context, input: ScanOptions): Intent = input.createScanIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): ScanIntentResult =
        ScanIntentResult.parseActivityResult(resultCode, intent)
}
