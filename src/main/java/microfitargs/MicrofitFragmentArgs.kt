package microfitargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the Microfit test screen: the title HealthTestActivity resolved for the test. */
data class MicrofitFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MicrofitFragmentArgs = MicrofitFragmentArgs(bundle.getString("title") ?: "")
    }
}
