/*
 * Sends the raw QR string as a login on the IO dispatcher, then sets qrSentResult to true only
 * when the repository returns Resource.Success.
 */
package app.qr.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

class SendQrLifefitnessAction(private val viewModel: ReadQrViewModel, private val qrCode: String) {

    suspend fun run() {
        val resource = withContext(Dispatchers.IO) {
            viewModel.qrLifefitnessRepository.sendQrLifefitnessLogin(qrCode)
        }
        viewModel.qrSentResult.value = resource is Resource.Success
    }
}
