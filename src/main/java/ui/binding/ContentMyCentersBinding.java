/*
 * View binding that holds direct references to the views of one layout. The constructor stores
 * each view it is given, with no lookup or null check. getRoot returns the CoordinatorLayout that
 * a screen shows as its content.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

/** Weighing details: header, weight as title, muscle and fat bars, a description, the values list and the save button. */
public final class ContentMyCentersBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Button btnSave;
    public final HeaderAssistant headerAssistant;
    public final FrameLayout layoutButtonSave;
    public final ProgressBar progressGrease;
    public final ProgressBar progressMuscle;
    public final RecyclerView recyclerWeightData;
    public final TextView tvDescription;
    public final TextView tvTitle;

    /**
     * Arguments arrive in field order and are kept as given. Whatever builds this binding must
     * pass views already found in the inflated layout.
     */
    public ContentMyCentersBinding(CoordinatorLayout root, Button btnSave, HeaderAssistant headerAssistant,
            FrameLayout layoutButtonSave, ProgressBar progressGrease, ProgressBar progressMuscle,
            RecyclerView recyclerWeightData, TextView tvDescription, TextView tvTitle) {
        this.root = root;
        this.btnSave = btnSave;
        this.headerAssistant = headerAssistant;
        this.layoutButtonSave = layoutButtonSave;
        this.progressGrease = progressGrease;
        this.progressMuscle = progressMuscle;
        this.recyclerWeightData = recyclerWeightData;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * Fulfils the ViewBinding contract: this is the top view of the layout, the one to attach to
     * the screen.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
