/*
 * One binding class shared by several screen layouts. Every constructor records a kind, and
 * getRoot uses it to cast the right stored view to the right root type. The generic fields hold
 * different widgets depending on which constructor ran, so their meaning depends on kind. Kinds 0
 * to 2 cast content directly; 3 and 6 go through getCoordinatorRoot; 4 and 5 go through
 * getConstraintRoot; any other value falls back to getCoordinatorRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import app.ui.binding.PermissionSnackbarBinding;

public final class ScreenBinding implements ViewBinding {
    // Selects which layout this binding wraps and so the type of its root
    public final int kind;
    public final ViewGroup content;
    public final View footer;
    public final View header;
    public final View extra;
    /**
     * Typed as Object because the kind-3 constructor stores a PermissionSnackbarBinding here,
     * which is not a View.
     */
    public final Object accessory;
    public final TextView label;

    /**
     * General constructor whose caller picks kind. The label is the sixth argument.
     */
    public ScreenBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, TextView textView, int kind) {
        this.kind = kind;
        this.content = viewGroup;
        this.footer = view;
        this.header = view2;
        this.extra = view3;
        this.accessory = view4;
        this.label = textView;
    }

    /**
     * Both branches cast content, so calling this for a kind whose content is not a
     * ConstraintLayout throws ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        ViewGroup viewGroup = this.content;
        switch (this.kind) {
            case 4:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    /**
     * For kind 6 the CoordinatorLayout sits in footer, because that constructor puts a FrameLayout
     * in content.
     */
    public final CoordinatorLayout getCoordinatorRoot() {
        ViewGroup viewGroup = this.content;
        switch (this.kind) {
            case 3:
                return (CoordinatorLayout) viewGroup;
            case 6:
                return (CoordinatorLayout) this.footer;
            default:
                return (CoordinatorLayout) viewGroup;
        }
    }

    @Override
    public View getRoot() {
        ViewGroup viewGroup = this.content;
        View getCoordinatorRoot;
        switch (this.kind) {
            case 0:
                return (FrameLayout) viewGroup;
            case 1:
                return (LinearLayout) viewGroup;
            case 2:
                return (RelativeLayout) viewGroup;
            case 3:
                // Kind 3 resolves to content cast to CoordinatorLayout.
                getCoordinatorRoot = getCoordinatorRoot();
                break;
            case 4:
                getCoordinatorRoot = getConstraintRoot();
                break;
            case 5:
                // Kinds 4 and 5 both resolve to content cast to ConstraintLayout.
                getCoordinatorRoot = getConstraintRoot();
                break;
            case 6:
                // Kind 6 returns footer. The default branch returns content cast to
                // CoordinatorLayout.
                getCoordinatorRoot = getCoordinatorRoot();
                break;
            default:
                getCoordinatorRoot = getCoordinatorRoot();
                break;
        }
        return getCoordinatorRoot;
    }

    /**
     * Same fields as the general constructor above, but the label is the third argument, so
     * argument position decides which view becomes the label.
     */
    public ScreenBinding(ViewGroup viewGroup, View view, TextView textView, View view2, View view3, View view4, int kind) {
        this.kind = kind;
        this.content = viewGroup;
        this.footer = view;
        this.label = textView;
        this.header = view2;
        this.extra = view3;
        this.accessory = view4;
    }

    /**
     * Kind 5: the root ConstraintLayout goes into content, the RecyclerView into accessory and the
     * LinearLayout into footer.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView3) {
        this.kind = 5;
        this.content = constraintLayout;
        this.label = textView;
        this.header = textView2;
        this.footer = linearLayout;
        this.accessory = recyclerView;
        this.extra = textView3;
    }

    /**
     * Kind 1: the LinearLayout root is in content, and footer holds the HeaderAssistant.
     */
    public ScreenBinding(LinearLayout linearLayout, HeaderAssistant headerAssistant, LineChartExt lineChartExt, TabLayout tabLayout, TextView textView, TextView textView2) {
        this.kind = 1;
        this.content = linearLayout;
        this.footer = headerAssistant;
        this.extra = lineChartExt;
        this.accessory = tabLayout;
        this.label = textView;
        this.header = textView2;
    }

    /**
     * Kind 6: the CoordinatorLayout root is stored in footer, while content holds a FrameLayout.
     * getRoot relies on this placement.
     */
    public ScreenBinding(CoordinatorLayout coordinatorLayout, Button button, FrameLayout frameLayout, FrameLayout frameLayout2, ProgressBar progressBar, RecyclerView recyclerView) {
        this.kind = 6;
        this.footer = coordinatorLayout;
        this.label = button;
        this.content = frameLayout;
        this.header = frameLayout2;
        this.extra = progressBar;
        this.accessory = recyclerView;
    }

    /**
     * Kind 3: the CoordinatorLayout root is in content, and accessory holds a nested binding
     * rather than a view.
     */
    public ScreenBinding(CoordinatorLayout coordinatorLayout, TextView textView, CardView cardView, HeaderDoubleText headerDoubleText, PermissionSnackbarBinding permissionSnackbarBinding, TextView textView2) {
        this.kind = 3;
        this.content = coordinatorLayout;
        this.label = textView;
        this.footer = cardView;
        this.extra = headerDoubleText;
        this.accessory = permissionSnackbarBinding;
        this.header = textView2;
    }
}
