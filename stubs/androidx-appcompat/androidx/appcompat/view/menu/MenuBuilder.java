// Stand-in for AndroidX AppCompat: AppCompat's own menu type; the menus here are the platform's, so no menu is one.
package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public abstract class MenuBuilder implements Menu {
    public abstract void setOptionalIconsVisible(boolean visible);

    public abstract ArrayList<MenuItem> getVisibleItems();
}
