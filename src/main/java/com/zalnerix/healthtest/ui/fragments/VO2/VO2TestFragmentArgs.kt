package com.zalnerix.healthtest.ui.fragments.VO2

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the VO2 test screen: the title HealthTestActivity resolved for the test. */
data class VO2TestFragmentArgs(val title: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VO2TestFragmentArgs = VO2TestFragmentArgs(bundle.getString("title") ?: "")
    }
}
