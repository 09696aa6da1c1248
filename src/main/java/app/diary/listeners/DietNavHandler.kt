/*
 * Reacts to diet actions from the diary's today tab. GENERATE_DIET and DIET both navigate to the
 * diet screen with the given data. NOTHING navigates nowhere and instead sends the
 * SCROLL_TO_CONTACT broadcast intent from the fragment's activity.
 */
package app.diary.listeners

import android.content.Intent
import app.diary.viewmodel.DietAction
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diary.ui.MainDiaryFragment

class DietNavHandler(private val fragment: MainDiaryFragment) : (DietAction, DietViewData?) -> Unit {
    override fun invoke(dietNavActionInTodayTab: DietAction, data: DietViewData?) {
        when (dietNavActionInTodayTab) {
            DietAction.GENERATE_DIET -> {
                val navController = fragment.navController
                val directions = DietDayAction(data)
                // Navigate only when the current destination knows this action
                val destination = navController.currentDestination
                // Navigating with an action the current destination does not define throws
                // IllegalArgumentException, for example on a second tap once the diet screen is
                // already showing. This check skips the call instead, and it also covers a null
                // current destination.
                if (destination != null && destination.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
            }

            // Same directions and guard as GENERATE_DIET; the two cases differ only in the action
            // value that selects them.
            DietAction.DIET -> {
                val navController = fragment.navController
                val directions = DietDayAction(data)
                val destination = navController.currentDestination
                if (destination != null && destination.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
            }

            DietAction.NOTHING -> fragment.requireActivity().sendBroadcast(
                Intent("com.Zaltalin.TgApp.SCROLL_TO_CONTACT")
            )
        }
    }
}
