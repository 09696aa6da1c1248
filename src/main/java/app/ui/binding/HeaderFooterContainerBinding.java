/*
 * Holds a root ViewGroup plus header, footer, left and right middle views and a middle container,
 * all passed in by the caller, since nothing is looked up here. getRoot() casts the root by
 * layoutVariant: 0 gives CoordinatorLayout, any other value LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderFooterContainerBinding implements ViewBinding {

    public final int layoutVariant;

    public final ViewGroup rootView;

    public final ViewGroup middleLoad;
    public final View middleRight, middleLeft, header, footer;

    @NonNull
    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return (CoordinatorLayout) this.rootView;
            case 1:
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * rootView must match layoutVariant, or getRoot() throws ClassCastException.
     */
    public HeaderFooterContainerBinding(int layoutVariant, View header, View middleLeft, View middleRight, View footer, ViewGroup rootView, ViewGroup middleLoad) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.header = header;
        this.middleLoad = middleLoad;
        this.middleLeft = middleLeft;
        this.middleRight = middleRight;
        this.footer = footer;
    }
}
