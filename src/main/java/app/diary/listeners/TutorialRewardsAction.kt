/*
 * Navigation directions to the rewards tutorial, passing openBeforeRewards as a boolean that
 * defaults to false.
 */
package app.diary.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R

data class TutorialRewardsAction(val openBeforeRewards: Boolean = false) : NavDirections {
    override val actionId: Int = R.id.action_nav_to_tutorial_rewards

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("openBeforeRewards", this.openBeforeRewards)
            return result
        }

    /**
     * The hash is 1 for true and 0 for false, consistent with equality on the single field.
     */
    override fun hashCode(): Int = if (openBeforeRewards) 1 else 0

    override fun toString(): String = "ActionNavToTutorialRewards(openBeforeRewards=$openBeforeRewards)"
}
