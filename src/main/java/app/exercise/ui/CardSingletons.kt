/*
 * Holds two fixed composable lambdas, each drawing a centred single-space Text 24 dp wide.
 * spacerLambda runs the leading one and textLambda the trailing one, so both render the same blank
 * slot, usable as padding beside a card's text.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object CardSingletons {

    object LeadingSpaceText {
        val instance: @Composable () -> Unit =
            { Text(modifier = Modifier.width(width = 24.dp), text = " ", textAlign = TextAlign.Center) }
    }

    object TrailingSpaceText {
        val instance: @Composable () -> Unit =
            { Text(modifier = Modifier.width(width = 24.dp), text = " ", textAlign = TextAlign.Center) }
    }

    val spacerLambda: @Composable () -> Unit = { LeadingSpaceText.instance.invoke() }
    val textLambda: @Composable () -> Unit = { TrailingSpaceText.instance.invoke() }

}
