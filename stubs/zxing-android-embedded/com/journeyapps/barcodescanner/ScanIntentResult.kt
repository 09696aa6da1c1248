// Stand-in for ZXing Android Embedded's ScanIntentResult: the code read (null when the scan was cancelled) and its format.
package com.journeyapps.barcodescanner

class ScanIntentResult(val contents: String?, val formatName: String?)
