package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the Cooper test screen: the title HealthTestActivity resolved for the test. */
data class CooperTestFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CooperTestFragmentArgs =
            CooperTestFragmentArgs(bundle.getString("title") ?: "")
    }
}
