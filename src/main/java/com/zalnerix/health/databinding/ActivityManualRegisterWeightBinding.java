/*
 * Binds activity_manual_register_weight, a frame layout whose one required child is the navigation
 * host fragment container. Both inflate overloads inflate the layout and hand the root to bind,
 * which looks up that child and builds the binding through the private constructor.
 */
package com.zalnerix.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;

/** Binding of activity_manual_register_weight: a frame holding the screen's navigation host. */
public final class ActivityManualRegisterWeightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    private ActivityManualRegisterWeightBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityManualRegisterWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManualRegisterWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root itself, which bind needs; when asked,
        // the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.activity_manual_register_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManualRegisterWeightBinding bind(@NonNull View rootView) {
        // A missing child throws NullPointerException naming the id's resource name, so
        // navHostFragment is never null. A root that is not a FrameLayout throws
        // ClassCastException at the cast.
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = rootView.findViewById(id);
        if (navHostFragment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityManualRegisterWeightBinding((FrameLayout) rootView, navHostFragment);
    }
}
