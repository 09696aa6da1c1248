/*
 * LiveData observer whose kind selects one of two reactions in the diet fragment. Kind 0 receives
 * a Boolean and, each time it fires, moves from the diet screen to the LOPD screen with
 * generateDiet set to false; the Boolean itself is never read. Any other kind receives a Diet and
 * hands it to setupDiet.
 */
package app.diet;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.entities.api.diet.Diet;
import com.zalnerix.diet.ui.fragments.DietFragment;
import kotlin.jvm.internal.Intrinsics;


public final class DietNavigationObserver implements Observer {
    /**
     * 0 means a Boolean trigger; any other value treats the emitted value as a Diet, so the
     * observed LiveData must emit that type.
     */
    public final int kind;
    public final DietFragment fragment;

    public DietNavigationObserver(DietFragment dietFragment, int kind) {
        this.kind = kind;
        this.fragment = dietFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        DietFragment dietFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) value;
                int initialPosition = DietFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                NavController navController = dietFragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination destination = navController.getCurrentDestination();
                // navigate only when the current destination offers the LOPD action
                if (destination != null && destination.getAction(R.id.action_dietFragment_to_diet_lopd_fragment) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("generateDiet", false);
                    // Checking getAction first keeps navigate from throwing
                    // IllegalArgumentException when the current destination does not define this
                    // action.
                    navController.navigate(R.id.action_dietFragment_to_diet_lopd_fragment, bundle, null);
                }
                return;
            default:
                Diet diet = (Diet) value;
                int dietInitialPosition = DietFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(dietFragment, "this$0");
                // A null Diet throws NullPointerException here, so setupDiet always receives a
                // value.
                Intrinsics.checkNotNullExpressionValue(diet, "it");
                dietFragment.setupDiet(diet);
                return;
        }
    }
}
