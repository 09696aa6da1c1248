package rockport

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the Rockport test screen: the title HealthTestActivity resolved for the test. */
data class RockportTestFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RockportTestFragmentArgs =
            RockportTestFragmentArgs(bundle.getString("title") ?: "")
    }
}
