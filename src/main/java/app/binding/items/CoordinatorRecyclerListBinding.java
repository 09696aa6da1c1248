/*
 * Inflates the list layout, finds its FrameLayout and RecyclerView by id and keeps them with the
 * CoordinatorLayout root. The two getters hand out the same references as the public fields.
 * Callers must add getRoot() to their own hierarchy, since inflation attaches it nowhere.
 */
package app.binding.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.proyecto.zapopanalcubo.R;

public final class CoordinatorRecyclerListBinding implements ViewBinding {
    public final int variant;

    public final CoordinatorLayout rootView;

    public final FrameLayout mainContainer;

    public final RecyclerView rvPlayerList;

    public CoordinatorRecyclerListBinding(CoordinatorLayout rootView,
            FrameLayout mainContainer, RecyclerView rvPlayerList, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.rvPlayerList = rvPlayerList;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        CoordinatorLayout rootView = this.rootView;
        switch (variant) {
            default:
                return rootView;
        }
    }

    /** The list screen's layout: a loading frame over a list, both found by id. */
    public static CoordinatorRecyclerListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the tree detached, and its root layout
        // params are not resolved against any parent.
        View view = inflater.inflate(R.layout.coordinator_recycler_list, null, false);
        FrameLayout frameLoading = ViewBindings.findChildViewById(view, R.id.frame_loading);
        RecyclerView listView = ViewBindings.findChildViewById(view, R.id.recycler_list);
        if (frameLoading == null || listView == null) {
            // The frame is checked first, so when both views are missing the message names
            // frame_loading.
            int id = frameLoading == null ? R.id.frame_loading : R.id.recycler_list;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast requires the layout's top element to be a CoordinatorLayout. The frame lands in
        // mainContainer, which getContainerView returns.
        return new CoordinatorRecyclerListBinding((CoordinatorLayout) view, frameLoading, listView, 0);
    }

    public RecyclerView getListView() {
        return rvPlayerList;
    }

    public FrameLayout getContainerView() {
        return mainContainer;
    }
}
