/*
 * Shows a fixed choice screen with no state: a top bar with a back action, a heading, and two
 * sections that each end in a button. The first button reports onClickRecordTraining and the
 * second reports onClickSeachTraining. Every navigation decision is left to the caller through
 * these lambdas.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.CardSurface
import ui.components.PlayerTopBar
import ui.components.PrimaryButton
import ui.components.ToolbarConfig

/**
 * Takes only callbacks and reads or stores no data, so recomposition redraws the same content.
 */
@Composable
fun TrainingOptionsScreen(
    onBackPressed: () -> Unit,
    onClickRecordTraining: () -> Unit,
    onClickSeachTraining: () -> Unit
) {
    // Scaffold supplies paddingValues for the top bar, and the Column applies them first so the
    // heading starts below the bar instead of under it.
    Scaffold(
        topBar = {
            PlayerTopBar(
                config = ToolbarConfig(
                    titleText = stringResource(id = R.string.txt_my_workout),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = colorResource(id = R.color.white)
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // Centred heading with 32dp side insets, wider than the 24dp of the section texts
            // below.
            Text(
                text = stringResource(id = R.string.txt_question_how_prefer_training),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 32.dp, end = 32.dp),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
            )
            // The 64dp top gap separates the record section from the heading.
            Text(
                text = stringResource(id = R.string.txt_create_your_sesion),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 64.dp, end = 24.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            // Always enabled, and a tap passes straight to onClickRecordTraining with no check of
            // its own.
            PrimaryButton(
                text = stringResource(id = R.string.btn_txt_record_training),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                enabled = true,
                onClick = onClickRecordTraining
            )

            // Sits between the two sections with only 4dp side padding, so it spans nearly the
            // full width.
            CardSurface(
                modifier = Modifier.padding(start = 4.dp, top = 24.dp, end = 4.dp)
            )
            Text(
                text = stringResource(id = R.string.txt_search_a_training),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            // The only element with bottom padding, which leaves 32dp below the last button.
            PrimaryButton(
                text = stringResource(id = R.string.txt_look_for_workout),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 32.dp,
                    ),
                enabled = true,
                onClick = onClickSeachTraining
            )

        }

    }
}
