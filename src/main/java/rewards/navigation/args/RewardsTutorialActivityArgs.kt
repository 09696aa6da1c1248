/*
 * Navigation arguments for the rewards tutorial, with openBeforeRewards read from a Bundle and set
 * to false when the key is absent.
 */
package rewards.navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class RewardsTutorialActivityArgs(
    val openBeforeRewards: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsTutorialActivityArgs {
            bundle.classLoader = RewardsTutorialActivityArgs::class.java.classLoader
            val openBeforeRewards: Boolean = if (bundle.containsKey("openBeforeRewards")) {
                // Bundle's getBoolean also returns false if the key holds a non-Boolean value.
                bundle.getBoolean("openBeforeRewards")
            } else {
                false
            }
            return RewardsTutorialActivityArgs(
                openBeforeRewards = openBeforeRewards,
            )
        }
    }
}
