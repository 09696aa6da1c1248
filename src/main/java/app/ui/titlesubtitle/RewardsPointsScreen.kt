/*
 * Builds the Compose screen that shows the user's loyalty points. showScreen reads the view
 * model's uiState as Compose state, asks the view model to load points on each resume, and passes
 * the state and three callbacks to showContent. showContent shows DividerSection while
 * state.loading is true. Otherwise it shows a column with a points card, a rewards button, a
 * heading and a tappable tutorial link. All navigation is left to the caller through the
 * callbacks.
 */
package app.ui.titlesubtitle

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.proyecto.zapopanalcubo.R
import compose.effects.OnLifecycleEvent
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import ui.components.PrimaryButton as ActionButton
import ui.components.ConfigItemCard
import ui.components.ConfigItemCard as ConfigItemData
import ui.components.DividerSection
import wallet.plans.LoyaltyComposeViewModel

/**
 * The view model defaults to Koin's getViewModel(), so a caller can pass its own instance instead.
 */
@Composable
fun showScreen(modifier: Modifier = Modifier,
               viewModel: LoyaltyComposeViewModel = getViewModel(),


               onClickShowTutorial:() -> Unit,
               onClickRequestRewards: () -> Unit,
               onClickAccessToRewards: () -> Unit,
           ){


    // Because of the by delegate, each new uiState emission recomposes this function, so
    // showContent always receives the latest state.
    val uiState by viewModel.uiState.collectAsState()
    OnLifecycleEvent { event ->
        when (event) {

            // ON_RESUME fires on the first resume and again on every return to the screen, so
            // points reload each time the screen comes back. All other lifecycle events are
            // ignored.
            Lifecycle.Event.ON_RESUME ->{

                // The load is launched in viewModelScope, which is tied to the ViewModel's
                // lifetime, not to this composition.
                viewModel.viewModelScope.launch {

                    viewModel.getLoyaltyPoints()
                }
            }

            else ->{ }
        }
    }

    // The same modifier goes to the root Column, while the callbacks are handed on unchanged.
    showContent(modifier,uiState,onClickShowTutorial,onClickRequestRewards,onClickAccessToRewards)

}


@Composable
fun showContent(modifier: Modifier, state: LoyaltyComposeViewModel.LoyaltyState,
                        onClickShowTutorial: () -> Unit,
                        onClickRequestRewards: () -> Unit,
                        onClickAccessToRewards: () -> Unit){

    // The loading check comes first, so state.points is not shown while loading is true.
    when {
        state.loading ->{

            DividerSection()
        }
        else ->{

        Column(modifier = modifier) {

            // The card shows state.points as infoCount, and a tap anywhere on the card calls
            // onClickRequestRewards.
            ConfigItemCard(
                configItemCard = ConfigItemData(
                    title = stringResource(id = R.string.txt_points_earned),
                    subtitle = stringResource(id = R.string.txt_request_reward),
                    infoCount = state.points,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_medium),
                        end = dimensionResource(id = R.dimen.margin_general_medium),
                    ),
                onClickCard = onClickRequestRewards,
            )

            // enabled is fixed to true, so the button stays active whatever the state holds.
            ActionButton(
                text = stringResource(id = R.string.txt_access_to_rewards),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_medium),
                        end = dimensionResource(id = R.dimen.margin_general_medium),
                    ),
                onClick = onClickAccessToRewards,
                enabled = true,
            )

            // The heading uses a fixed 32.dp top gap instead of the dimension resource used by the
            // other sides.
            Text(
                text = stringResource(id = R.string.txt_how_to_get_more_points),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = 32.dp,
                        end = dimensionResource(id = R.dimen.margin_general_medium),
                    ),
                style = MaterialTheme.typography.h6
            )


            // Padding is applied before clip and clickable, so the rounded clip (10 percent
            // corners) and the tap area cover only the area inside the padding.
            Text(
                text = stringResource(id = R.string.btn_view_tutorial),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = 32.dp,
                        end = dimensionResource(id = R.dimen.margin_general_medium),
                    )
                    .clip(shape = RoundedCornerShape(10))
                    .clickable { onClickShowTutorial() },
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.corporate_color),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                )

                }

            }
    }


}
