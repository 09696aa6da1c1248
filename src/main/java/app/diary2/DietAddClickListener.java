/*
 * Handles a click by building a DietViewData with no day, position 0 and the two flags fixed at
 * construction, then wrapping it in a DietDayAction and navigating with it through the component's
 * NavController. When there is no current destination, or that destination lacks the action, the
 * click does nothing.
 */
package app.diary2;

import android.view.View;

import androidx.navigation.NavDestination;

import com.zalnerix.common.entities.api.diet.DietViewData;

import app.diary.listeners.DietDayAction;
import androidx.navigation.NavController;

public final class DietAddClickListener implements View.OnClickListener {
    public final DietComponent dietComponent;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public DietAddClickListener(DietComponent dietComponent, boolean firstFlag, boolean secondFlag) {
        this.dietComponent = dietComponent;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void onClick(View view) {
        boolean firstFlag = this.firstFlag;
        boolean secondFlag = this.secondFlag;
        DietComponent dietComponent = this.dietComponent;
        // No day and position 0: only the two flags are set
        DietViewData data = new DietViewData(null, 0, firstFlag, secondFlag);
        DietDayAction action = new DietDayAction(data);
        NavController navController = dietComponent.navController;
        // Navigate only when the current destination knows this action
        NavDestination destination = navController.getCurrentDestination();
        // The check keeps navigate from throwing IllegalArgumentException on an action the current
        // destination lacks.
        if (destination != null && destination.getAction(action.getActionId()) != null) {
            navController.navigate(action);
        }
    }
}
