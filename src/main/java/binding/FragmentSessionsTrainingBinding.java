/*
 * Binds the training sessions layout for its screen, exposing the root coordinator, the refresh
 * container, the loading frame and the sessions list. The only inflate passes a null parent, so
 * the root gets no parent layout params and is never attached here. bind nests its three lookups
 * and builds the binding only if all three succeed.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;

/**
 * Binding of fragment_sessions_training: the pull-to-refresh (toolbar), the loading frame (loading)
 * and the sessions list (progress), under the names the sessions screen reads.
 */
public final class FragmentSessionsTrainingBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final SwipeRefreshLayout toolbar;
    public final FrameLayout loading;
    public final RecyclerView progress;

    private FragmentSessionsTrainingBinding(CoordinatorLayout rootView, SwipeRefreshLayout toolbar, FrameLayout loading, RecyclerView progress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loading = loading;
        this.progress = progress;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot.
     */
    public CoordinatorLayout asCoordinatorLayout() {
        return rootView;
    }

    public static FragmentSessionsTrainingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_sessions_training, null, false));
    }

    /**
     * id always holds the last id tried, so the shared throw names the first one missing. For
     * example, with swipe_refresh_training_sessions present and frame_loading absent, the message
     * names frame_loading, and recycler_training_sessions is never searched.
     */
    public static FragmentSessionsTrainingBinding bind(View rootView) {
        int id = R.id.swipe_refresh_training_sessions;
        SwipeRefreshLayout toolbar = rootView.findViewById(id);
        if (toolbar != null) {
            id = R.id.frame_loading;
            FrameLayout loading = rootView.findViewById(id);
            if (loading != null) {
                id = R.id.recycler_training_sessions;
                RecyclerView progress = rootView.findViewById(id);
                if (progress != null) {
                    return new FragmentSessionsTrainingBinding((CoordinatorLayout) rootView, toolbar, loading, progress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
