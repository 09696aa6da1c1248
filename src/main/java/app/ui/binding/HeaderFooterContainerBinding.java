package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * layoutVariant 0 expects a CoordinatorLayout root and any other value a LinearLayout; getRoot()
 * throws ClassCastException if the root does not match.
 */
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
     * The root comes from the argument named header, and the field named header holds flEnglish;
     * assignments follow position, not the parameter names.
     */
    public HeaderFooterContainerBinding(int layoutVariant, View flEnglish, View flEver, View flNever, View flextra, ViewGroup header, ViewGroup radioGroup) {
        this.layoutVariant = layoutVariant;
        this.rootView = header;
        this.header = flEnglish;
        this.middleLoad = radioGroup;
        this.middleLeft = flEver;
        this.middleRight = flNever;
        this.footer = flextra;
    }
}
