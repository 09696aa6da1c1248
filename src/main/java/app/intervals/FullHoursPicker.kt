/*
 * Displays a time value as one line of centered h4 text that fills the space it is given,
 * formatted by TimeFormat.
 */
package app.intervals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme

import picker.FullHours
import picker.TimeFormat
import time.TimeValue

@Composable
fun FullHoursPicker(
    modifier: Modifier = Modifier,
    value: TimeValue = FullHours(),
){
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // The value must be a FullHours, because the cast throws a ClassCastException for any
        // other TimeValue.
        Text(text = TimeFormat.format(value as FullHours), style = MaterialTheme.typography.h4)
    }

}
