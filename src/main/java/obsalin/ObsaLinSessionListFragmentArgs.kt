/*
 * Turns the navigation bundle into the session list fragment's typed argument and checks the key
 * before it reads the value.
 */
package obsalin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * idWorkoutHeader (the routine template whose sessions are listed) is a required argument.
 */
data class ObsaLinSessionListFragmentArgs(val idWorkoutHeader: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObsaLinSessionListFragmentArgs {
            bundle.classLoader = ObsaLinSessionListFragmentArgs::class.java.classLoader
            // The containsKey check is needed because getInt returns 0 for a missing key, which
            // would otherwise pass as an id.
            if (!bundle.containsKey("idWorkoutHeader")) {
                throw IllegalArgumentException("Required argument \"idWorkoutHeader\" is missing and does not have an android:defaultValue")
            }
            return ObsaLinSessionListFragmentArgs(bundle.getInt("idWorkoutHeader"))
        }
    }
}
