// Stand-in for ZXing Android Embedded's ScanOptions: the formats and extras a scan is started with.
package com.journeyapps.barcodescanner

class ScanOptions {
    val extras = HashMap<String, Any>()
    var desiredBarcodeFormats: Collection<String>? = null
        private set

    fun addExtra(key: String, value: Any): ScanOptions = apply { extras[key] = value }

    fun setDesiredBarcodeFormats(formats: Collection<String>): ScanOptions = apply { desiredBarcodeFormats = formats }
}
