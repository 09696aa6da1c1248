/*
 * Shows a header assistant with a QR icon on the left and the wallet and photo-edit flags set;
 * clicking the icon calls onClick.
 */
package timetable.ui

import androidx.compose.runtime.Composable
import com.proyecto.zapopanalcubo.R
import ui.components.HeaderAssistant
import ui.components.HeaderAssistantConfig

@Composable
fun qrItemContent(onClick: () -> Unit) {
    HeaderAssistant(headerAssistantConfig = HeaderAssistantConfig(
        iconLeft = R.drawable.ic_qr, isWallet = true,
        isEditPhotoEnabled = true,
        onClickLeftIcon = {
            onClick.invoke()
        }
    ))
}
