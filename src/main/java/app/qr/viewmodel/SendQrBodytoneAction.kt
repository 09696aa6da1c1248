/*
 * Sends a scanned QR payload through the view model's repository and publishes the result on its
 * shared qrSentResult event.
 */
package app.qr.viewmodel

import com.zalnerix.common.entities.api.integration.QrBodytone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

class SendQrBodytoneAction(private val bodytone: QrBodytone,
                           private val viewModel: ReadQrViewModel) {

    suspend fun run() {
        // Any type other than exactly "Machine.Login" reports false at once, with no network call.
        if (bodytone.type != "Machine.Login") {
            viewModel.qrSentResult.value = false
            return
        }
        val resource = withContext(Dispatchers.IO) {
            val card:String =
                    bodytone.serialNumber
            val guid: String =
                    bodytone.qrGuid
            viewModel.qrBodytoneRepository.sendQrBodytone(card, guid)
        }
        // Set after withContext returns to the caller's context; any Resource other than Success
        // reports false.
        viewModel.qrSentResult.value = resource is Resource.Success

    }
}
