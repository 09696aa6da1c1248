package bloodpressureargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the blood pressure screen: the title HealthTestActivity resolved for the test. */
data class BloodPressureTestFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BloodPressureTestFragmentArgs = BloodPressureTestFragmentArgs(bundle.getString("title") ?: "")
    }
}
