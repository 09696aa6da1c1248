/*
 * Navigation arguments for the rewards screen, with specificNavigation read from a Bundle as an
 * optional value.
 */
package rewards.navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class RewardsActivityArgs(
    val specificNavigation: String? = null,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsActivityArgs {
            // Sets the class loader before any read so that app classes can be unmarshalled.
            bundle.classLoader = RewardsActivityArgs::class.java.classLoader
            val specificNavigation: String? = if (bundle.containsKey("specificNavigation")) {
                // A missing key and a key stored with null both give null.
                bundle.getString("specificNavigation")
            } else {
                null
            }
            return RewardsActivityArgs(
                specificNavigation = specificNavigation,
            )
        }
    }
}
