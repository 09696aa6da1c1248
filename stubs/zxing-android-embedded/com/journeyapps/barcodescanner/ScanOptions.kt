// Stand-in for zxing-android-embedded: the options a scan is launched with, carried as the scan intent's extras.
package com.journeyapps.barcodescanner

import android.content.Context
import android.content.Intent

class ScanOptions {
    private val extras = LinkedHashMap<String, Any>()
    private var desiredBarcodeFormats: Collection<String>? = null

    fun addExtra(key: String, value: Any): ScanOptions = apply { extras[key] = value }

    fun setDesiredBarcodeFormats(formats: Collection<String>): ScanOptions = apply { desiredBarcodeFormats = formats }

    fun createScanIntent(context: Context): Intent {
        val intent = Intent(ACTION_SCAN).setPackage(context.packageName)
        desiredBarcodeFormats?.let { intent.putExtra(EXTRA_FORMATS, it.joinToString(",")) }
        for ((key, value) in extras) {
            // Only Int and Boolean keep their type; the library also keeps Long, Float and Double,
            // which become strings here.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value.toString())
            }
        }
        return intent
    }

    companion object {
        const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        const val EXTRA_FORMATS = "SCAN_FORMATS"
    }
}
