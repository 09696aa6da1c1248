package measurementsargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the measurements screen: the title HealthTestActivity resolved for the test. */
data class MeasurementsFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementsFragmentArgs = MeasurementsFragmentArgs(bundle.getString("title") ?: "")
    }
}
