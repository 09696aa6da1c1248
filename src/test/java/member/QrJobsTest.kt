package member

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.qr.viewmodel.SettingsViewModel
import app.qrscan.ShowQrFragment
import backend.ClubServer
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The member's access code: ShowQrFragment draws the code that the settings carry, readable as a QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrJobsTest {

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
        ClubServer.stop()
    }

    @Test
    fun showQrDrawsTheMembersAccessCode() {
        val session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        startKoin { modules(module { viewModel { SettingsViewModel(session.settingsRepository) } }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 0x7f0f0001 }
        activity.setContentView(container)
        val fragment = ShowQrFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val bitmap = (fragment.binding.ivQrShow.drawable as BitmapDrawable).bitmap
        assertEquals(session.settingsRepository.getSettings().urlQRCode, decode(bitmap))
        assertEquals("http://127.0.0.1:${ClubServer.port}/base/access/5001", decode(bitmap))
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertEquals(true, pixels.any { it == android.graphics.Color.BLACK } && pixels.any { it == android.graphics.Color.WHITE })
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
