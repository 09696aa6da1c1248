/*
 * Shared composable lambdas for the session screen: a text from the session-name string and a
 * white edit icon. As object properties, each one is created once and returns the same instance on
 * every access.
 */
package app.workout.ui4

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R

object SessionComposables {

    val sessionNameText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.txt_name_session))
    }

    val editIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = "",
            tint = colorResource(id = R.color.white)
        )
    }
}
