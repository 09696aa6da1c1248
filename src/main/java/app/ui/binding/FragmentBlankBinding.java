/*
 * Binds a layout that has a root and no child views. inflate creates fragment_blank, checks that
 * the result is non-null, and wraps it as kind 0. getRoot returns a FrameLayout for kinds 0 and 1
 * through requireFrameLayout, and casts any other kind to CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.proyecto.zapopanalcubo.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentBlankBinding implements ViewBinding {
    // Selects which layout this shared binding wraps and therefore the root's type.
    public final int layoutKind;
    public final ViewGroup root;

    public FragmentBlankBinding(final ViewGroup root, final int n) {
        this.layoutKind = n;
        this.root = root;
    }

    public static FragmentBlankBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // viewGroup only supplies layout params; the view is not attached to it.
        final View inflate = layoutInflater.inflate(R.layout.fragment_blank, viewGroup, false);
        // This is the only check, because the layout has no required children to look up.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentBlankBinding((FrameLayout)inflate, 0);
    }

    /**
     * Casts to FrameLayout whatever the kind, so a CoordinatorLayout root throws
     * ClassCastException here.
     */
    public final FrameLayout requireFrameLayout() {
        final int layoutKind = this.layoutKind;
        final ViewGroup root = this.root;
        switch (layoutKind) {
            default:
                return (FrameLayout)root;
            case 0:
                return (FrameLayout)root;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.layoutKind) {
            default:
                return (CoordinatorLayout)this.root;
            case 1:
                return this.requireFrameLayout();
            case 0:
                return this.requireFrameLayout();
        }
    }
}
