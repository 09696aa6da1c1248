package app.rewards.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * Composables para el tutorial de recompensas.
 */
object RewardsTutorialComposables {
    /**
     * Composable para mostrar texto descriptivo en el tutorial.
     */
    val DescriptionComposable: @Composable LazyItemScope.() -> Unit = {
        val description = stringResource(R.string.txt_rewards_tutorial_description_2)
        Text(
            text = description,
            style = LocalTextStyle.current,
            modifier = Modifier.padding(32.dp),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Composable para spacer en el tutorial.
     */
    val SpacerComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(150.dp))
    }
}
