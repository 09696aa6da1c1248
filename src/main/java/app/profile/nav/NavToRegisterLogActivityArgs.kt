/*
 * Navigation action to the register-log destination that carries one timestamp, which defaults to
 * -1 when none is given.
 */
package app.profile.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R

data class NavToRegisterLogActivityArgs(
    val timeInMillis: Long = (-1).toLong()
) : NavDirections {

    override val actionId = R.id.nav_to_register_log_activity

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The -1 default is stored as is, so the key is always present.
            result.putLong("timeInMillis", this.timeInMillis)
            return result
        }

    override fun toString(): String = "NavToRegisterLogActivity(timeInMillis=$timeInMillis)"

}
