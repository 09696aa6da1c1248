package app.strength

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the strength test screen: the title HealthTestActivity resolved for the test. */
data class StrengthTestArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StrengthTestArgs = StrengthTestArgs(bundle.getString("title") ?: "")
    }
}
