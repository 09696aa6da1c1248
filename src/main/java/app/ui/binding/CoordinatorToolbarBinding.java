/*
 * Holds a root container plus header, image, progress, helper and toolbar slots for screens whose
 * root type differs by variant. Instances come from its two constructors, one fixing variant 2 and
 * one taking the variant as an argument. getRoot() picks the container's cast from the variant: 0
 * ConstraintLayout, 1 FrameLayout, 3 RelativeLayout, and 2, 4 or any other value
 * CoordinatorLayout, through asCoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorToolbarBinding implements ViewBinding {
    // Identifies the layout this binding was created for; getRoot() casts the root accordingly.
    public final int variant;
    public final ViewGroup container;
    public final Object headerText;
    public final View image;
    public final View progress;
    public final Object helper;
    public final View toolbar;

    /**
     * Fixes variant 2. The AppCompatImageView argument is stored in progress and the ProgressBar
     * argument in image, so read those fields by what this constructor put there, not by their
     * names.
     */
    public CoordinatorToolbarBinding(CoordinatorLayout container, HeaderDoubleText headerText, AppCompatImageView progress, ProgressBar image, PermissionSnackbarBinding helper, ToolbarComponent toolbar) {
        this.variant = 2;
        this.container = container;
        this.headerText = headerText;
        this.progress = progress;
        this.image = image;
        this.helper = helper;
        this.toolbar = toolbar;
    }

    /**
     * The variant comes first in this signature. image, progress and toolbar are plain Views and
     * headerText and helper are Objects, so callers must cast on read.
     */
    public CoordinatorToolbarBinding(int variant, View image, View progress, View toolbar, ViewGroup container, Object headerText, Object helper) {
        this.variant = variant;
        this.container = container;
        this.headerText = headerText;
        this.image = image;
        this.progress = progress;
        this.helper = helper;
        this.toolbar = toolbar;
    }

    /**
     * All branches cast the same container and throw ClassCastException unless the root really is
     * a CoordinatorLayout.
     */
    public final CoordinatorLayout asCoordinatorLayout() {
        switch (this.variant) {
            case 2:
        return (CoordinatorLayout) this.container;
            case 4:
        return (CoordinatorLayout) this.container;
            default:
        return (CoordinatorLayout) this.container;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
        return (ConstraintLayout) this.container;
            case 1:
        return (FrameLayout) this.container;
            case 2:
        return this.asCoordinatorLayout();
            case 3:
        return (RelativeLayout) this.container;
            case 4:
        return this.asCoordinatorLayout();
            default:
        return this.asCoordinatorLayout();
        }
    }
}
