/*
 * Binds views from several layouts into one type whose fields change meaning with variant. inflate
 * builds variant 1 from the two-column header row, putting the first header TextView in
 * navHostFragment and the second in navView. The three-argument constructor builds variant 2 from
 * a RelativeLayout with a bottom navigation view and a fragment container. getRoot casts rootView
 * back to the layout type its variant implies.
 */
package app.binding.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;

public final class DoubleHeaderRowBinding implements ViewBinding {
    // Several layouts share these fields; variant tells which one was bound.
    public final int variant;

    public final ViewGroup rootView;

    /**
     * A plain View, so it can hold the first header TextView (variant 1) or the
     * FragmentContainerView (variant 2).
     */
    public final View navHostFragment;

    /**
     * Typed Object because it holds a TextView in variant 1 and a BottomNavigationView in variant
     * 2, so callers must check variant before casting.
     */
    public final Object navView;

    public DoubleHeaderRowBinding(int variant, View navHostFragment, ViewGroup rootView, Object navView) {
        this.variant = variant;
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
    }

    public static DoubleHeaderRowBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.item_row_double_header, null, false);
        int id;
        // id is set before each lookup, so after a break it still names the missing view; the
        // first absent view is the one reported.
        missingId: {
            id = R.id.tv_column_header_1;
            TextView tvColumnHeader1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvColumnHeader1 == null) {
                break missingId;
            }

            id = R.id.tv_column_header_2;
            TextView tvColumnHeader2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvColumnHeader2 == null) {
                break missingId;
            }

            // Requires the row's root to be a LinearLayout, which case 1 of getRoot casts it back
            // to.
            return new DoubleHeaderRowBinding(1, tvColumnHeader1, (LinearLayout) rootView, tvColumnHeader2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        // The cast must match the real root: a variant whose stored root is of another type throws
        // ClassCastException here.
        switch (variant) {
            case 0:
                return (CoordinatorLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (RelativeLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public DoubleHeaderRowBinding(RelativeLayout rootView, BottomNavigationView navView,
            FragmentContainerView navHostFragment) {
        this.variant = 2;
        this.rootView = rootView;
        this.navView = navView;
        this.navHostFragment = navHostFragment;
    }
}
