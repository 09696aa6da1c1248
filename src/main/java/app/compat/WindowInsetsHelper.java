/*
 * Sets the bits given by 16 in the system bar appearance, leaving other bits unchanged.
 */
package app.compat;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

}
