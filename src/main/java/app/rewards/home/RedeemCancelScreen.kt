/*
 * Shows a redeemed reward's details and lets the player cancel it in two steps. RedeemScreen reads
 * the date pattern and time zone from the view model's settings repository and passes them to
 * CancelDialog along with callbacks. CancelDialog owns the confirmation-dialog flag, while
 * RedeemScreen owns the error flag and passes it down as showError. The bottom button opens the
 * warning dialog; choosing yes closes it and calls cancelRequiredRewards, whose result callback
 * either navigates back on success or raises the error flag. Retry and back on the error dialog
 * both only clear that flag, so another attempt has to start again from the bottom button.
 */
package app.rewards.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.proyecto.zapopanalcubo.R
import ui.components.DialogScreenConfig
import ui.components.CardSurface
import ui.components.IconTextButton
import ui.components.PlayerTopBar
import ui.components.ResultDialog
import ui.components.ToolbarConfig
import org.koin.androidx.compose.getViewModel
import app.support.DateUtils
import rewards.viewmodel.ShowRewardDetailsViewModel

/**
 * Resolves display settings and wires the cancel request to the view model. The error flag is
 * remembered here, not in CancelDialog, because the view model's result callback captures it and
 * sets it. If data is null, nothing is rendered.
 */
@Composable
fun RedeemScreen(
    data: RedeemViewData?, // Datos de la recompensa a mostrar y/o cancelar
    viewModel: ShowRewardDetailsViewModel = getViewModel(),
    onBackClick: () -> Unit
) {
    // Estado para mostrar el diálogo de error de la cancelación
    val flag = remember { mutableStateOf(false) }
    if (data != null) {
        // Obtiene datos de configuración desde el ViewModel
        val dateSettings = viewModel.settingsRepository.getRegionalConfiguration()
        // Only the date pattern of the regional configuration is used; CancelDialog uses it as the
        // format when it reformats the request date.
        val dateFormat = dateSettings.date
        // The time zone data is read again on every recomposition; CancelDialog converts it with
        // getTimeZoneByIana before formatting.
        val timeZone = viewModel.settingsRepository.getTimeZoneData()
        // Muestra la pantalla de detalles para cancelar la recompensa canjeada
        CancelDialog(
            data = data,
            date = dateFormat,
            timeZone = timeZone,
            showError = flag.value,
            onErrorRetry = { flag.value = false },
            onBackClick = {
                onBackClick.invoke()
            },
            onConfirmCancel = {
                // Solicita la cancelación al ViewModel
                viewModel.cancelRequiredRewards(data.idRewardRedeem, data.idRedeem) { success ->
                    if (success) {
                        // A successful cancellation leaves the screen through the same callback as
                        // the back arrow, so the caller decides the destination.
                        onBackClick.invoke()
                    } else {
                        // A failure sets the error flag, so CancelDialog recomposes with showError
                        // true. The error dialog stays visible until retry or back clears the flag
                        // through onErrorRetry.
                        flag.value = true
                    }
                }
            })
    } else {
        // With no reward data there is nothing to show, so the screen exits straight away from
        // within composition.
        onBackClick.invoke()
    }
}

/**
 * Renders the reward details and both dialogs. Only the confirmation flag is its own remembered
 * state; the error dialog just mirrors showError and reports dismissal through onErrorRetry.
 * onConfirmCancel runs only from the warning dialog's yes button, after that dialog's flag has
 * been cleared, so the warning is already hidden while the request runs.
 */
@Composable
fun CancelDialog(data: RedeemViewData, date: String, timeZone: TimeZoneData, showError: Boolean,
                 onErrorRetry: () -> Unit, onBackClick: () -> Unit, onConfirmCancel: () -> Unit) {
    // Estado para mostrar la confirmación de cancelación
    val flag = remember { mutableStateOf(false) }
    // Scaffold con botón inferior y contenido principal de la pantalla
    Scaffold(
        bottomBar = {
            // Botón para cancelar la recompensa
            IconTextButton(
                text = stringResource(R.string.btn_txt_detail_rewards_requested_cancel),
                enabled = true,
                onClickButton = {
                    // Muestra el diálogo de confirmación de cancelación
                    flag.value = true
                }
            )
        }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            // The top bar sits inside the scrolling Column rather than in the Scaffold's topBar
            // slot, so it scrolls away together with the content.
            PlayerTopBar(
                ToolbarConfig(
                    titleText = stringResource(R.string.txt_detail_rewards_requested),
                    isBack = true,
                    onClickBack = {
                        onBackClick.invoke()
                    },
                    colorComponent = colorResource(R.color.white)
                )
            )
            CardSurface()
            // The context is needed to build the Coil ImageRequest. No placeholder or error image
            // is set, so the 192 dp cropped area stays blank while the photo loads or if it fails.
            val context = LocalContext.current
            // Imagen de la recompensa
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(data.photo)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp),
                contentScale = ContentScale.Crop
            )
            // Points and request date share one row. SpaceBetween pushes them to opposite edges,
            // and they are centred vertically against each other.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = dimensionResource(R.dimen.margin_general_low),
                        end = dimensionResource(R.dimen.margin_general_medium),
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Muestra los puntos requeridos
                Text(stringResource(R.string.txt_points_count, data.points), style = MaterialTheme.typography.subtitle1)
                // Muestra la fecha de solicitud
                Text(
                    stringResource(
                        R.string.txt_rewards_detail_requested_date, with(DateUtils) {
                            // DateUtils is brought into scope so its reformatFromString extension
                            // can apply the configured pattern to the raw date string in the
                            // converted time zone.
                            data.date.reformatFromString(date, timeZone.getTimeZoneByIana())
                        }
                    ),
                    style = MaterialTheme.typography.caption
                )
            }
            // Nombre de la recompensa
            Text(
                text = data.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = dimensionResource(R.dimen.margin_general_low),
                        end = dimensionResource(R.dimen.margin_general_medium),
                    ),
                style = MaterialTheme.typography.h6)
            // Etiqueta "Descripción"
            Text(
                text = stringResource(R.string.txt_description),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 45.dp,
                    end = dimensionResource(R.dimen.margin_general_medium),
                ),
                style = MaterialTheme.typography.body2)
            // Descripción detallada
            Text(
                text = data.description.orEmpty(),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_general_medium),
                    top = 24.dp,
                    end = dimensionResource(R.dimen.margin_general_medium),
                ),
                style = MaterialTheme.typography.body1
            )
            // The two dialogs below are declared inside the scrolling Column after this spacer.
            // Each appears only while its flag is true: the warning dialog follows local state,
            // and the error dialog follows showError from the caller.
            Spacer(modifier = Modifier.height(150.dp))
            // Diálogo de advertencia para confirmar la cancelación
            ResultDialog(
                showDialog = flag.value,
                dialogScreenConfig = DialogScreenConfig(
                    title = stringResource(R.string.txt_warning),
                    subtitle = stringResource(R.string.txt_cancel_requested_rewards),
                    descriptionText = stringResource(R.string.txt_cancel_requested_rewards_warning),
                    textButton1 = stringResource(R.string.btn_txt_yes),
                    textButton2 = stringResource(R.string.btn_txt_no),
                    onClickButton1 = {
                        // Confirma la cancelación
                        flag.value = false
                        onConfirmCancel.invoke()
                    },
                    onClickButton2 = {
                        // Cancela la operación
                        flag.value = false
                    }
                ),
                type = LevelResultScreen.WARNING,
                onBackClick = { flag.value = false })
            // Diálogo de error si la cancelación falla
            ResultDialog(
                showDialog = showError,
                dialogScreenConfig = DialogScreenConfig(
                    title = "",
                    subtitle = stringResource(R.string.txt_weigh_error_title),
                    descriptionText = stringResource(R.string.txt_msg_modal_error_try_again),
                    textButton1 = stringResource(R.string.btn_txt_try_again),
                    onClickButton1 = {
                        onErrorRetry.invoke()
                    }),
                type = LevelResultScreen.ERROR,
                onBackClick = { onErrorRetry.invoke() })
        }
    }
}
