/*
 * Holds the views of the exercise library's header row as typed fields. The constructor only
 * stores what it is given and looks nothing up, so the caller must supply every view. getRoot
 * returns the LinearLayout passed first.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.OptionItemBinding;
import app.ui.binding.PlainRootBinding;

import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Binding of content_self_training_header, the exercise library's first row: toolbar, search box,
 * routine filter button and the name of the routine shown.
 */
public final class SelfTrainingHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * filterButton and itemSearch are nested bindings, so their own child views are reached
     * through them, not through this class.
     */
    public final OptionItemBinding filterButton;
    public final PlainRootBinding itemSearch;
    public final ToolbarComponent toolbar;
    public final TextView tvShowingRoutines;
    public final TextView tvShowingRoutinesTitle;

    public SelfTrainingHeaderBinding(LinearLayout rootView, OptionItemBinding filterButton, PlainRootBinding itemSearch,
            ToolbarComponent toolbar, TextView tvShowingRoutines, TextView tvShowingRoutinesTitle) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.itemSearch = itemSearch;
        this.toolbar = toolbar;
        this.tvShowingRoutines = tvShowingRoutines;
        this.tvShowingRoutinesTitle = tvShowingRoutinesTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
