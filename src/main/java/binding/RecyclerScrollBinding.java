package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * All variants share the same field types, so getRoot needs no switch; variant is stored but never
 * read here.
 */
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

    @Override
    public final View getRoot() {
        return root;
    }
}
