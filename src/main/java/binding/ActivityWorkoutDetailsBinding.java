/*
 * Binds activity_workout_details, exposing the root frame and the fragment container that hosts
 * navigation. Inflation and binding are split, so a caller that already holds the inflated view
 * can call bind directly. Either way, one lookup is checked before the object exists.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;

/** Binding of activity_workout_details: a frame holding the navigation host of the WorkoutDetails activity. */
public final class ActivityWorkoutDetailsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView fragmentNavHost;

    private ActivityWorkoutDetailsBinding(FrameLayout rootView, FragmentContainerView fragmentNavHost) {
        this.rootView = rootView;
        this.fragmentNavHost = fragmentNavHost;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWorkoutDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a null parent and false, as the short overload passes, the root gets no layout params
     * from a container.
     */
    public static ActivityWorkoutDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_workout_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWorkoutDetailsBinding bind(View rootView) {
        int id = R.id.fragmentNavHost;
        FragmentContainerView fragmentNavHost = rootView.findViewById(id);
        if (fragmentNavHost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ActivityWorkoutDetailsBinding((FrameLayout) rootView, fragmentNavHost);
    }
}
