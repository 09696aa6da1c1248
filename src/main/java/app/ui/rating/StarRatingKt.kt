/*
 * Draws five star icons in a centered row. Each star reports its 1-based index through onClickStar
 * as soon as a touch goes down on it. Stars up to selectedStar are tinted with the corporate
 * color, and the rest keep the icon's own colors because Color.Unspecified applies no tint.
 */
package app.ui.rating

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StarRatingBar(
    modifier: Modifier = Modifier, selectedStar: Int, onClickStar: (Int) -> Unit
) {
    val pressed = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // i runs from 1 to 5, so tapping the third star reports 3, and once the caller passes 3
        // back, stars 1 to 3 are tinted.
        for (i in 1..5) {
            // The caller's modifier is applied to each star, not to the row.
            Icon(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = "star",
                modifier = modifier
                    .size(54.dp)
                    .padding(start = 8.dp, end = 8.dp)
                    .pointerInteropFilter {
                        // Selection happens on ACTION_DOWN, so it changes when the star is pressed
                        // rather than when it is released.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                pressed.value = true
                                onClickStar(i)
                            }

                            MotionEvent.ACTION_UP -> {
                                pressed.value = false
                            }
                        }
                        // Returning true consumes every event on the star, including moves and
                        // cancels, so no other handler receives them.
                        true
                    },
                tint = if (i <= selectedStar) {
                    colorResource(R.color.corporate_color)
                } else {
                    Color.Unspecified
                }
            )
        }
    }
}
