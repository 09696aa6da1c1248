/*
 * Shows the facial-ID screen: a title with a green check icon, the registered face photo inside a
 * circle, an explanatory text and a button that leads to face configuration. The photo URL is read
 * from the view model's settings repository during composition. When the URL is null, the screen
 * shows a placeholder drawable and calls onNavConfigFace once through a LaunchedEffect. The back
 * arrow and both navigation paths only forward to the callbacks passed in.
 */
package app.face

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R
import app.facerecognition.SettingsViewModel
import ui.components.DashedCircle
import ui.components.IconTextButton
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

/**
 * Composable que muestra el Screen de Registro Facial
 *
 * @param onBackPressed Acción al pulsar el botón de regreso
 * @param onNavConfigFace Navega a la configuración del rostro
 * @param faceRecognitionViewModel ViewModel del que se obtiene la foto registrada
 */
@Composable
fun FaceRegistryScreen(
    onBackPressed: () -> Unit,
    onNavConfigFace: () -> Unit,
    faceRecognitionViewModel: SettingsViewModel,
) {
    // Scaffold supplies paddingValues for the top bar's height. Applying them first to the Column
    // keeps the scrolling content from sliding under the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            PlayerTopBar(
                ToolbarConfig(
                    titleText = stringResource(id = R.string.txt_id_facial),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = colorResource(R.color.white),
                ),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and the check icon sit side by side. The icon has a null content
            // description, so accessibility services read only the title text.
            Row {
                Text(
                    text = stringResource(R.string.txt_facial_registry),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1,
                )
                Spacer(modifier = Modifier.width(8.dp))

                Icon(
                    painter = painterResource(R.drawable.ic_check_circle_green),
                    contentDescription = null,
                    tint = colorResource(R.color.status_green),
                )
            }

            Spacer(modifier = Modifier.height(32.dp))
            // The outer circle is 227dp, and the image inside is padded by 10dp. That leaves a
            // 207dp photo with a 10dp ring around it for the overlay drawn last.
            Box(
                modifier = Modifier
                    .size(227.dp)
                    .clip(CircleShape),
            ) {
                // Settings are read straight from the repository on each recomposition of this
                // block, not remembered, so whatever getSettings returns at that moment decides
                // both the image and the redirect.
                val session = faceRecognitionViewModel.settingsRepository.getSettings()
                val urlKeyFacialRecognition = session.urlFacialRecognition
                // rememberSaveable keeps the flag across recreation such as rotation, so the
                // automatic redirect is not repeated while this screen's saved state survives.
                var redirectedToConfig by rememberSaveable { mutableStateOf(false) }
                // The effect is keyed on the URL, so it reruns whenever the URL value changes.
                // Once the flag is set, a later null URL no longer triggers another redirect.
                LaunchedEffect(urlKeyFacialRecognition) {
                    if (urlKeyFacialRecognition == null && !redirectedToConfig) {
                        redirectedToConfig = true
                        onNavConfigFace()
                    }
                }
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        // Sin foto registrada: se pide configurar el rostro y se muestra la imagen por defecto
                        .data(urlKeyFacialRecognition ?: R.drawable.nofoto)
                        .build(),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(10.dp)
                            .clip(CircleShape),
                )

                // It is placed after AsyncImage, so it is drawn above the photo within the same
                // clipped Box.
                DashedCircle()
            }
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(id = R.string.txt_reset_facial_registry),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                style = MaterialTheme.typography.body1,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This is the manual path to the same configuration callback used by the automatic
            // redirect. It is always enabled, even when a photo is already registered.
            IconTextButton(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(id = R.string.btn_txt_reset_facial_registry),
                onClickButton = { onNavConfigFace() },
                enabled = true,
            )
        }
    }
}
