package app.qrscan

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.Observer
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Draws the access code that the settings carry into the fragment's image, as a QR code. */
class QrCodeObserver(private val fragment: ShowQrFragment) : Observer<String> {

    override fun onChanged(value: String) {
        if (value.isEmpty()) return
        val matrix = QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, SIZE, SIZE)
        val pixels = IntArray(SIZE * SIZE) { i -> if (matrix[i % SIZE, i / SIZE]) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
        fragment.binding.ivQrShow.setImageBitmap(bitmap)
    }

    private companion object {
        const val SIZE = 400
    }
}
