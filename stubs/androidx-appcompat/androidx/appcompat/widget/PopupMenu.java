// Stand-in for AndroidX AppCompat: PopupMenu, a menu anchored to a view (the platform PopupMenu).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
