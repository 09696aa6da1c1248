/*
 * Rebuilds the generateDiet flag from a navigation Bundle, and defaults it to false when the
 * "generateDiet" key is absent.
 */
package app.diet

import android.os.Bundle
import androidx.navigation.NavArgs

data class DietLOPDFragmentArgs(val generateDiet: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietLOPDFragmentArgs {
            bundle.classLoader = DietLOPDFragmentArgs::class.java.classLoader
            val __generateDiet : Boolean
            // The key test keeps the default explicit, since getBoolean would also return false
            // for a missing key.
            if (bundle.containsKey("generateDiet")) {
                __generateDiet = bundle.getBoolean("generateDiet")
            } else {
                __generateDiet = false
            }
            return DietLOPDFragmentArgs(__generateDiet)
        }
    }
}
