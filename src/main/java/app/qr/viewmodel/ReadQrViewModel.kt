/*
 * Holds the two QR repositories and a one-shot Boolean event that the send actions fill with each
 * send's outcome.
 */
package app.qr.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.qr.QRLifefitnessRepository
import app.repository.qr.QrBodytoneRepository
import app.support.SingleLiveEvent

class ReadQrViewModel(val qrLifefitnessRepository: QRLifefitnessRepository, val qrBodytoneRepository: QrBodytoneRepository): ViewModel() {

    val qrSentResult = SingleLiveEvent<Boolean>()

}
