/*
 * Holds the views of a layout built from a CoordinatorLayout root, a FrameLayout container and a
 * RecyclerView, all handed in already built. Nothing here inflates or looks them up, so the caller
 * must pass views from one inflated tree.
 */
package app.binding.items;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorRecyclerBinding implements ViewBinding {
    public final int variant;

    public final CoordinatorLayout rootView;

    public final FrameLayout mainContainer;

    public final RecyclerView rvPlayerDetails;

    public CoordinatorRecyclerBinding(CoordinatorLayout rootView,
            FrameLayout mainContainer, RecyclerView rvPlayerDetails, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.rvPlayerDetails = rvPlayerDetails;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        CoordinatorLayout rootView = this.rootView;
        // Every variant falls to the default branch, so the root is returned whatever number was
        // stored.
        switch (variant) {
            default:
                return rootView;
        }
    }
}
