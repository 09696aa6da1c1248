/*
 * Holds two composable lambdas with a LazyItemScope receiver, used as item content in a lazy list.
 * One shows an empty-history message on a white background, the other draws only a section
 * divider.
 */
package app.workout.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.DividerSection

/**
 * The LazyItemScope receiver means this can only run as the content of a lazy list item; the Box
 * supplies the white background behind the message.
 */
val noRecordsLambda : @Composable LazyItemScope.() ->Unit ={
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))

    ){
        // BoxScope's align centres the text inside the Box, while TextAlign.Center also centres
        // each wrapped line of the message.
        Text(
            stringResource(R.string.txt_msg_not_historical_registers),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 48.dp, vertical = 64.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Has the same receiver type as noRecordsLambda, so either can fill the same item slot.
 */
val emptyItemLambda:@Composable LazyItemScope.() -> Unit={
    DividerSection()
}
