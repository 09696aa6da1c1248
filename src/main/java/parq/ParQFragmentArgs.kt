package parq

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the PAR-Q test screen: the title HealthTestActivity resolved for the test. */
data class ParQFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParQFragmentArgs = ParQFragmentArgs(bundle.getString("title") ?: "")
    }
}
