package nutritionalanalysisargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the nutritional analysis screen: the title HealthTestActivity resolved for the test. */
data class NutritionalAnalysisFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NutritionalAnalysisFragmentArgs = NutritionalAnalysisFragmentArgs(bundle.getString("title") ?: "")
    }
}
