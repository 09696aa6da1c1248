/*
 * Checks that the QR screen draws the signed-in member's access URL as a readable code. The test
 * signs in, starts QrActivity and takes the bitmap from the iv_qr_show image view. It decodes that
 * bitmap with ZXing and compares the text with the local server's access path for member 5001.
 */
package member

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import backend.ClubServer
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zalnerix.qr.ui.QrActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member's access code: the QR screen's first tab draws the code that the settings carry, readable as a QR code. */
@RunWith(RobolectricTestRunner::class)
class QrJobsTest {

    @Test
    fun theQrScreenDrawsTheMembersAccessCode() {
        signInThroughApp()
        val screen = launcher.Screen.start(QrActivity::class.java)
        val bitmap = ((screen.find("iv_qr_show") as ImageView).drawable as BitmapDrawable).bitmap
        assertEquals("http://127.0.0.1:${ClubServer.port}/base/access/5001", decode(bitmap))
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Guards the decode: the bitmap must hold both pure black and pure white pixels, so a
        // blank or single-colour image fails here rather than inside the reader.
        assertEquals(true, pixels.any { it == android.graphics.Color.BLACK } && pixels.any { it == android.graphics.Color.WHITE })
        // RGBLuminanceSource reads the ARGB ints row by row. This matches how getPixels filled
        // them, with a stride equal to the width.
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader the image holds only the code, so it skips searching a
        // background for finder patterns. The decode throws if no code can be read, which fails
        // the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
