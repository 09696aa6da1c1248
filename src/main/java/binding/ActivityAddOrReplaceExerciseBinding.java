/*
 * Wraps the inflated activity_add_or_replace_exercise layout so its activity reaches the root
 * frame and the navigation host without doing its own lookups. Both inflate overloads lead into
 * bind, which runs the single required-view check. Because the constructor is private, every
 * instance comes through bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;

/** Binding of activity_add_or_replace_exercise: a frame holding the navigation host of the AddOrReplaceExercise activity. */
public final class ActivityAddOrReplaceExerciseBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Never null once an instance exists, because bind refuses to build one without it.
     */
    public final FragmentContainerView fragmentNavHost;

    private ActivityAddOrReplaceExerciseBinding(FrameLayout rootView, FragmentContainerView fragmentNavHost) {
        this.rootView = rootView;
        this.fragmentNavHost = fragmentNavHost;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityAddOrReplaceExerciseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only lends layout params, then adds the view
     * by hand. parent must be non-null when attachToParent is true.
     */
    public static ActivityAddOrReplaceExerciseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_or_replace_exercise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddOrReplaceExerciseBinding bind(View rootView) {
        int id = R.id.fragmentNavHost;
        FragmentContainerView fragmentNavHost = rootView.findViewById(id);
        if (fragmentNavHost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityAddOrReplaceExerciseBinding((FrameLayout) rootView, fragmentNavHost);
    }
}
