package flexibilityargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the flexibility test screen: the title HealthTestActivity resolved for the test. */
data class FlexibilityTestFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlexibilityTestFragmentArgs = FlexibilityTestFragmentArgs(bundle.getString("title") ?: "")
    }
}
