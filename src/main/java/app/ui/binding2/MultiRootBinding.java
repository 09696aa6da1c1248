/*
 * Wraps one of several layouts, using kind to decide which stored view group is the root and what
 * it is cast to. Kind 0 yields content as a CoordinatorLayout, kind 1 yields header as a
 * RecyclerView, and every other kind yields content as a LinearLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MultiRootBinding implements ViewBinding {
    // Selects which layout this binding wraps and so the type of its root
    public final int kind;
    public final ViewGroup content;
    public final ViewGroup header;

    public MultiRootBinding(ViewGroup viewGroup, ViewGroup viewGroup2, int kind) {
        this.kind = kind;
        this.content = viewGroup;
        this.header = viewGroup2;
    }

    @Override
    public View getRoot() {
        ViewGroup viewGroup = this.content;
        switch (this.kind) {
            case 0:
                return (CoordinatorLayout) viewGroup;
            case 1:
                // Kind 1 is the only case whose root is header rather than content. The
                // two-RecyclerView constructor sets kind 1.
                return (RecyclerView) this.header;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    public MultiRootBinding(RecyclerView header, RecyclerView content) {
        this.kind = 1;
        this.header = header;
        this.content = content;
    }
}
