/*
 * Holds direct references to a list item's views: a constraint-layout root, an inner linear layout
 * and two text views. getRoot exposes the root so the owner can attach it.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Arguments are stored in order, so swapping the two text views swaps title and subtitle.
     */
    public LinearItemBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout,
                              TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.contentLayout = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
