/*
 * Wraps a list screen's coordinator root, loading frame and RecyclerView. bind finds the two
 * children by id, rejects the view if either is absent and records variant 0.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerScrollBinding implements ViewBinding {
    // Tells which layout the fields were bound from.
    public final int variant;
    public final CoordinatorLayout root;
    public final FrameLayout frame;
    public final RecyclerView recycler;

    public RecyclerScrollBinding(CoordinatorLayout root, FrameLayout frame, RecyclerView recycler, int variant) {
        this.variant = variant;
        this.root = root;
        this.frame = frame;
        this.recycler = recycler;
    }

    /** Binds a loaded list screen: the list (recycler_list) under its loading frame (frame_loading). */
    public static RecyclerScrollBinding bind(View view) {
        FrameLayout frame = view.findViewById(com.proyecto.zapopanalcubo.R.id.frame_loading);
        RecyclerView recycler = view.findViewById(com.proyecto.zapopanalcubo.R.id.recycler_list);
        // When both views are missing, the exception names frame_loading, because frame is tested
        // first.
        if (frame == null || recycler == null) {
            int id = frame == null ? com.proyecto.zapopanalcubo.R.id.frame_loading : com.proyecto.zapopanalcubo.R.id.recycler_list;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast requires the bound view itself to be a CoordinatorLayout.
        return new RecyclerScrollBinding((CoordinatorLayout) view, frame, recycler, 0);
    }

    @Override
    public final View getRoot() {
        // root is already typed CoordinatorLayout, so getRoot ignores variant and needs no cast.
        return root;
    }
}
