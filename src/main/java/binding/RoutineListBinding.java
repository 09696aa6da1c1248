/*
 * Binds routine-list screens from several layouts into one type, with variant recording which one.
 * The factories build variant 5 from fragment_self_training_content_list and variant 7 from
 * activity_reorderable, and three typed constructors build variants 1, 3 and 4. Fields are filled
 * by position, so actionView, buttons and recycler are typed Object and their contents depend on
 * variant. getRoot chooses among getConstraintRoot, getCoordinatorRoot and getLinearRoot by
 * variant, and each accessor's cast succeeds only for variants whose field holds that class.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

import app.ui.binding.SimpleContainerBinding;

public final class RoutineListBinding implements ViewBinding {
    // Tells which layout the shared fields were bound from.
    public final int variant;
    public final ViewGroup root;
    public final Object actionView;
    public final View loadingFrame;
    public final Object buttons;
    public final View progress;
    public final Object recycler;
    // The self-training screens (and their dispatchers) read the list of variant 5 under these names.
    public RecyclerView recyclerObsaLinContent;
    public RecyclerView items;

    /**
     * Both factories use this constructor. recyclerObsaLinContent and items are set together: to
     * recycler when it is a RecyclerView and to null otherwise, so both names refer to the same
     * list.
     */
    public RoutineListBinding(int variant, View loadingFrame, View progress, View recycler, ViewGroup root,
            Object actionView, Object buttons) {
        this.variant = variant;
        this.root = root;
        this.actionView = actionView;
        this.loadingFrame = loadingFrame;
        this.buttons = buttons;
        this.progress = progress;
        this.recycler = recycler;
        this.recyclerObsaLinContent = this.items = recycler instanceof RecyclerView ? (RecyclerView) recycler : null;
    }

    // The self-training screens' one button, read as their back button or their assign button.
    public final Button getBtnBack() {
        // Casts actionView, which in variant 5 is the btn_assign_routine Button. The same field
        // holds a ComposeView in variant 7 and other widgets in variants 1, 3 and 4.
        return (Button) actionView;
    }

    public final View getComposeView() {
        // Reads the same actionView field as getBtnBack but returns it as a plain View. In variant
        // 7 that view is the bottom_bar_buttons ComposeView.
        return (View) actionView;
    }

    public static RoutineListBinding inflateObsaLinContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_self_training_content_list, null, false);
        // missingId is advanced just before each lookup, so when a lookup returns null the nested
        // checks fall through holding the id of that first missing view, and the exception below
        // names it by resource name.
        int missingId = R.id.btn_assign_routine;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_assign_routine);
        if (button != null) {
            missingId = R.id.frame_loading;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_loading);
            if (frame != null) {
                missingId = R.id.layout_button_assign_routine;
                FrameLayout buttonLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_button_assign_routine);
                if (buttonLayout != null) {
                    missingId = R.id.progressBar_loading;
                    ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar_loading);
                    if (bar != null) {
                        missingId = R.id.recycler_self_training_content;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_self_training_content);
                        if (list != null) {
                            // Variant 5 requires a CoordinatorLayout root; actionView gets the
                            // button and buttons the button frame.
                            // progress gets the loading frame, shown and hidden as a whole.
                            return new RoutineListBinding(5, bar, frame, list, (CoordinatorLayout) view, button,
                                    buttonLayout);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RoutineListBinding inflateReorderable(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_reorderable, null, false);
        // Uses the same stepwise missingId scheme, checking bottom_bar_buttons, frame_loading,
        // layout_button_assign_routine, progressBar_loading and recycler_superserie_items in that
        // order.
        int missingId = R.id.bottom_bar_buttons;
        ComposeView bottomBar = (ComposeView) ViewBindings.findChildViewById(view, R.id.bottom_bar_buttons);
        if (bottomBar != null) {
            missingId = R.id.frame_loading;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_loading);
            if (frame != null) {
                missingId = R.id.layout_button_assign_routine;
                FrameLayout buttonLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_button_assign_routine);
                if (buttonLayout != null) {
                    missingId = R.id.progressBar_loading;
                    ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar_loading);
                    if (bar != null) {
                        missingId = R.id.recycler_superserie_items;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_superserie_items);
                        if (list != null) {
                            // Variant 7 passes frame and then bar, so loadingFrame holds the
                            // FrameLayout and progress holds the ProgressBar, the reverse of
                            // variant 5. actionView holds the ComposeView.
                            return new RoutineListBinding(7, frame, bar, list, (CoordinatorLayout) view, bottomBar,
                                    buttonLayout);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final LinearLayout getLinearRoot() {
        // Variant 2 returns root, and every other variant returns actionView. For variant 4,
        // getRoot therefore yields the LinearLayout container passed first, not the
        // ConstraintLayout stored in root.
        switch (variant) {
            case 2:
                return (LinearLayout) root;
            default:
                return (LinearLayout) actionView;
        }
    }

    public final ConstraintLayout getConstraintRoot() {
        return (ConstraintLayout) root;
    }

    public final CoordinatorLayout getCoordinatorRoot() {
        return (CoordinatorLayout) root;
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 3 cast root to ConstraintLayout, and 2 and 4 go through getLinearRoot.
        // Variants 1, 5, 6 and any other value, including 7, cast root to CoordinatorLayout.
        switch (variant) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getCoordinatorRoot();
            case 2:
                return getLinearRoot();
            case 3:
                return getConstraintRoot();
            case 4:
                return getLinearRoot();
            case 5:
                return getCoordinatorRoot();
            case 6:
                return getCoordinatorRoot();
            default:
                return getCoordinatorRoot();
        }
    }

    /**
     * Variant 3 has a ConstraintLayout root, keeps the image in actionView and puts the button in
     * loadingFrame. The two RecyclerView fields stay null because this constructor never sets
     * them.
     */
    public RoutineListBinding(ConstraintLayout root, AppCompatImageView image, TextView firstText, Button button,
            TextView secondText, TextView thirdText) {
        this.variant = 3;
        this.root = root;
        this.actionView = image;
        this.progress = firstText;
        this.loadingFrame = button;
        this.recycler = secondText;
        this.buttons = thirdText;
    }

    /**
     * Variant 4 puts the LinearLayout container in actionView, where getLinearRoot finds it as the
     * root view. The nested SimpleContainerBinding is stored in recycler, which is why recycler is
     * typed Object.
     */
    public RoutineListBinding(LinearLayout container, CheckBox checkBox, LinearLayout linear, ConstraintLayout root,
            AppCompatImageView image, SimpleContainerBinding content) {
        this.variant = 4;
        this.actionView = container;
        this.loadingFrame = checkBox;
        this.buttons = linear;
        this.root = root;
        this.progress = image;
        this.recycler = content;
    }

    /**
     * Variant 1 has a CoordinatorLayout root, with the header in actionView, the scroll view in
     * loadingFrame, the ProgressBar in recycler and the toolbar in buttons.
     */
    public RoutineListBinding(CoordinatorLayout root, HeaderDoubleText header, NestedScrollView scroll,
            ProgressBar progressBar, ToolbarComponent toolbar, TextView text) {
        this.variant = 1;
        this.root = root;
        this.actionView = header;
        this.loadingFrame = scroll;
        this.recycler = progressBar;
        this.buttons = toolbar;
        this.progress = text;
    }
}
